/*
 * Connects MoreContactFragment to its layout. The constructor finds the required call_us_outer
 * view and sends its debounced clicks to callUsClick. unbind removes that listener and drops the
 * references, and then the base binding clears its own part.
 */
package dk.solvinix.app.ui.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class MoreContactFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MoreContactFragment target;
    private View callUsOuterView;

    public MoreContactFragment_ViewBinding(final MoreContactFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.call_us_outer, "method 'callUsClick'");
        callUsOuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callUsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time fails fast here, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        callUsOuterView.setOnClickListener(null);
        callUsOuterView = null;
        super.unbind();
    }
}
