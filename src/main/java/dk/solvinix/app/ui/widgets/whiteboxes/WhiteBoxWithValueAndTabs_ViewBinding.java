/*
 * Binds the tabs box's views from a source view and routes clicks on the two tabs to onClickLeft
 * and onClickRight. The constructor fills the target's fields and installs the listeners, keeping
 * the tab views so that unbind can detach them. unbind then clears every field and may run only
 * once.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhiteBoxWithValueAndTabs_ViewBinding implements Unbinder {
    private WhiteBoxWithValueAndTabs target;

    private View viewTabLeft;

    private View viewTabRight;

    public WhiteBoxWithValueAndTabs_ViewBinding(final WhiteBoxWithValueAndTabs target, View source) {
        this.target = target;

        View view;
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.amountWrapper = Utils.findRequiredView(source, R.id.amount_wrapper, "field 'amountWrapper'");
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        // The same view is looked up once and serves as both the field and the click source; a
        // missing id fails here with a message naming the field and the method.
        view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onClickLeft'");
        target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", TextView.class);
        viewTabLeft = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'onClickRight'");
        target.tabRight = Utils.castView(view, R.id.tab_right, "field 'tabRight'", TextView.class);
        viewTabRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRight();
            }
        });
    }

    @Override
    public void unbind() {
        WhiteBoxWithValueAndTabs target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.amountWrapper = null;
        target.amount = null;
        target.tabLeft = null;
        target.tabRight = null;

        viewTabLeft.setOnClickListener(null);
        viewTabLeft = null;
        viewTabRight.setOnClickListener(null);
        viewTabRight = null;
    }
}
