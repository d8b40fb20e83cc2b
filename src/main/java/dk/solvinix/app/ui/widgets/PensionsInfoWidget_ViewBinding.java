/*
 * Binds the widget's header field by id and connects the button found by pensions_info_button to
 * pensionsInfoClicked.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PensionsInfoWidget_ViewBinding implements Unbinder {
    private PensionsInfoWidget target;

    private View pensionsInfoButton;

    public PensionsInfoWidget_ViewBinding(final PensionsInfoWidget target, View source) {
        this.target = target;

        View view;
        // The header is cast to Header, so the view with that id in the layout must be one.
        target.pensionsInfoHeader = Utils.findRequiredViewAsType(source, R.id.pensionsinfo_header, "field 'pensionsInfoHeader'", Header.class);
        // The quoted text names the method in the error thrown if the button id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.pensions_info_button, "method 'pensionsInfoClicked'");
        pensionsInfoButton = view;
        // DebouncingOnClickListener ignores taps that arrive too quickly after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.pensionsInfoClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
