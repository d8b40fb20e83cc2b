/*
 * An expandable box with a header whose expanded area takes views added at runtime through
 * addExpandedView. The constructor inflates its layout into the box and binds the views. Tapping
 * the chevron shows or hides the expanded area and turns the chevron by 180 degrees.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;

public class WhiteBoxExpandableListChevronRight extends RelativeLayout {

    @BindView(R.id.collapsed_inner_wrapper) View collapsedInnerWrapper;
    /**
     * This field holds the header text view, and setHeader writes to it.
     */
    @BindView(R.id.header) TextView kategori;
    @BindView(R.id.expand_collapse) View expandCollapse;
    @BindView(R.id.expanded_wrapper) View expandedWrapper;
    @BindView(R.id.first_expanded_wrapper) View firstExpandedWrapper;
    @BindView(R.id.expanded_sub_header) LinearLayout expandedSubHeader;

    public WhiteBoxExpandableListChevronRight(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
    }

    private void bindViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.white_box_expandable_list_chevron_right, this, true);
        ButterKnife.bind(this, root);
    }

    /**
     * Null views are ignored. The sub-header container becomes visible with the first added view,
     * so it stays hidden while it is empty. Views are appended in call order.
     */
    public void addExpandedView(final View view) {
        if (view == null) {
            return;
        }
        if (expandedSubHeader.getVisibility() == GONE) {
            expandedSubHeader.setVisibility(VISIBLE);
        }
        expandedSubHeader.addView(view);
    }

    @OnClick
    public void click() {
        // The open state is read from the current visibility, so no separate flag has to be kept
        // in step with it.
        boolean visible = expandedWrapper.getVisibility() == View.VISIBLE;
        expandCollapse.setRotation(expandCollapse.getRotation() + 180);
        expandedWrapper.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setHeader(final String title) {
        kategori.setText(title);
    }
}
