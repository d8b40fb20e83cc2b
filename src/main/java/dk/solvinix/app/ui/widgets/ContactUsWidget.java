/*
 * Inflates the contact-us layout into this RelativeLayout and makes the whole widget open the
 * call-us dialog when clicked. A click resolves the hosting AppCompatActivity from the context.
 * Without one, the dialog is skipped and only an info log line is written.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import app.data.ViewUtils;

import logging.Logger;

public class ContactUsWidget extends RelativeLayout {
    /**
     * Only the two-argument constructor is defined, so the widget can be built from XML but not
     * from a Context alone.
     */
    public ContactUsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        // attachToRoot is true, so the layout's views become children of this widget itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.contact_us_widget, this, true);
        ButterKnife.bind(this, view);

        setOnClickListener(this::showContactDialog);
    }

    private void showContactDialog(View view) {
        AppCompatActivity activity = ViewUtils.getAppCompatActivity(getContext());

        if (activity != null) {
            DialogHelper.showDialog(activity, DialogHelper.CallUsDialog.newInstance());
        } else {
            Logger.info("ContactUsWidget", "Attempted to show contact us dialog with a non valid activity");
        }
    }
}
