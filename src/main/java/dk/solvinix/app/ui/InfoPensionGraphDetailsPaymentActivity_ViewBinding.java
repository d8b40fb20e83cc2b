/*
 * Finds the read-more text view by ID in the source view and stores it on the
 * InfoPensionGraphDetailsPaymentActivity. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class InfoPensionGraphDetailsPaymentActivity_ViewBinding implements Unbinder {
    private InfoPensionGraphDetailsPaymentActivity target;

    public InfoPensionGraphDetailsPaymentActivity_ViewBinding(InfoPensionGraphDetailsPaymentActivity target, View source) {
        this.target = target;

        target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoPensionGraphDetailsPaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.readMoreLink = null;
    }
}
