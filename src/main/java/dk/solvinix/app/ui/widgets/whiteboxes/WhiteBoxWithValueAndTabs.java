/*
 * A box with a label, an amount and two tabs, each tab holding its own amount supplied from
 * outside. Clicking a tab shows that tab's stored amount, highlights the tab, records which side
 * is selected and passes the tab's tracking value to Tracker. The label, the titles and the
 * tracking values are read from XML attributes at construction. The companion binding class wires
 * the click handlers.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;

import logging.Logger;

import tracking.Tracker;

import base.BaseActivity;


public class WhiteBoxWithValueAndTabs extends RelativeLayout {

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.amount_wrapper)
    View amountWrapper;

    @BindView(R.id.tab_left)
    TextView tabLeft;

    @BindView(R.id.tab_right)
    TextView tabRight;

    /**
     * Per-tab amounts are shown only when a tab is clicked; setting them does not refresh the
     * visible amount.
     */
    private String amountTabLeft;
    private String amountTabRight;

    /**
     * true if left is selected, false if right is selected
     */
    private boolean leftSelected = true;

    /**
     * Tracking values from XML; each is null when its attribute is absent or attrs is null.
     */
    private String tabLeftValue;
    private String tabRightValue;

    public WhiteBoxWithValueAndTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View rootView = layoutInflater.inflate(R.layout.white_box_with_value_and_tabs, this, true);
        ButterKnife.bind(this, rootView);
        if (attrs != null) {
            // The tracking attributes hold the values passed to the tracker.
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.whiteBoxWithValueAndTabs);
            setText(ta.getString(R.styleable.whiteBoxWithValueAndTabs_tabsText));
            tabLeft.setText(ta.getString(R.styleable.whiteBoxWithValueAndTabs_tabsLeftTitle));
            tabRight.setText(ta.getString(R.styleable.whiteBoxWithValueAndTabs_tabsRightTitle));
            tabLeftValue = ta.getString(R.styleable.whiteBoxWithValueAndTabs_tabsLeftTracking);
            tabRightValue = ta.getString(R.styleable.whiteBoxWithValueAndTabs_tabsRightTracking);
            ta.recycle();
        }
    }

    @OnClick
    public void onClickLeft() {
        // Shows the left tab's stored amount, which hides the amount wrapper while that amount is
        // still null or empty.
        setAmount(amountTabLeft);
        selectTab(tabLeft);
    }

    @OnClick
    public void onClickRight() {
        setAmount(amountTabRight);
        selectTab(tabRight);
    }

    /**
     * The side is chosen by the view's id, not by which field was passed, so any view with id
     * tab_left or tab_right selects that side.
     */
    private void selectTab(View tab) {
        if (tab == null) {
            Logger.log("WhiteBoxWithValue", "tab == null");
            return;
        }
        switch (tab.getId()) {
            case R.id.tab_left: {
                leftSelected = true;
                tabLeft.setBackgroundResource(R.color.white);
                tabRight.setBackgroundResource(R.color.very_light_blue);

                final Tracker tracker = Tracker.getInstance();
                // The context must be a BaseActivity or the cast throws ClassCastException; the
                // tracking value is passed as both arguments and may be null.
                tracker.track((BaseActivity) getContext(), tabLeftValue, tabLeftValue);

                break;
            }
            case R.id.tab_right: {
                leftSelected = false;
                tabRight.setBackgroundResource(R.color.white);
                tabLeft.setBackgroundResource(R.color.very_light_blue);
                final Tracker tracker = Tracker.getInstance();
                tracker.track((BaseActivity) getContext(), tabRightValue, tabRightValue);
                break;
            }
            default:
                Logger.log("WhiteBoxWithValue", "Unknown tab for click");
                break;
        }
    }

    public void setAmount(String amount) {
        amountWrapper.setVisibility(TextUtils.isEmpty(amount) ? View.INVISIBLE : View.VISIBLE);
        this.amount.setText(amount);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    /**
     * Takes effect on the next click of the left tab.
     */
    public void setAmountTabLeft(String amountTabLeft) {
        this.amountTabLeft = amountTabLeft;
    }

    public void setAmountTabRight(String amountTabRight) {
        this.amountTabRight = amountTabRight;
    }

    /**
     * Starts true before any click, even though this class has not yet set any tab background.
     */
    public boolean isLeftSelected() {
        return leftSelected;
    }
}
