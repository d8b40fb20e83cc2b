/*
 * A collapsible white box: the collapsed header shows a text and an amount, and the expanded area
 * shows up to two rows or one centred custom text. Callers first store values with
 * setCollapsedValues, setFirstExpanded and setSecondExpanded, or set the custom text directly.
 * They then call render, which copies the stored values into the views and decides what is
 * visible. The constructor inflates the box's own layout into itself and binds its child views
 * with ButterKnife, so every bound field is set before any setter can run. When any content
 * exists, render makes the whole box clickable through a RotateClickListener built from the
 * expanded area and the chevron view.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import app.data.RotateClickListener;
import app.data.ViewUtils;

public class WhiteBoxExpandable extends RelativeLayout {

    @BindView(R.id.collapsed_inner_wrapper) View collapsedInnerWrapper;
    @BindView(R.id.collapsed_text) TextView collapsedText;
    @BindView(R.id.collapsed_amount) TextView collapsedAmount;
    @BindView(R.id.expanded_wrapper) View expandedWrapper;
    @BindView(R.id.first_expanded_wrapper) View firstExpandedWrapper;
    @BindView(R.id.first_expanded_text) TextView firstExpandedText;
    @BindView(R.id.first_expanded_grey_text) TextView firstExpandedGreyText;
    @BindView(R.id.custom_expanded_text) TextView customExpandedText;
    @BindView(R.id.custom_expanded_wrapper) View customExpandedWrapper;
    @BindView(R.id.first_expanded_amount) TextView firstExpandedAmount;
    @BindView(R.id.first_expanded_currency) TextView firstExpandedCurrency;
    @BindView(R.id.add_icon) View addIcon;
    @BindView(R.id.second_expanded_wrapper) View secondExpandedWrapper;
    @BindView(R.id.second_expanded_text) TextView secondExpandedText;
    @BindView(R.id.second_expanded_amount) TextView secondExpandedAmount;
    @BindView(R.id.expand_collapse) View expandCollapse;

    /**
     * The collapsed and row setters only store values in these fields, so nothing reaches the
     * screen until render runs.
     */
    private CharSequence collapsedTextValue;
    private CharSequence collapsedAmountValue;

    /**
     * The row flags start false, so a box that is never given rows or custom text renders with its
     * expand control hidden.
     */
    private boolean hasFirstExpanded = false;
    private boolean hasFirstExpandedGreyText = false;
    private CharSequence firstExpandedTextValue;
    private CharSequence firstExpandedAmountValue;
    private CharSequence firstExpandedGreyTextValue;

    private boolean hasSecondExpanded = false;
    /**
     * Only setCustomExpandedText sets this to true. It keeps render from hiding the expand control
     * when the box has no rows.
     */
    private boolean hasCustomExpanded = false;
    private CharSequence secondExpandedTextValue;
    private CharSequence secondExpandedAmountValue;

    public WhiteBoxExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
    }

    private void bindViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's views become children of this box and root is the
        // box itself, so ButterKnife finds every id among those children.
        View root = layoutInflater.inflate(R.layout.white_box_expandable, this, true);
        ButterKnife.bind(this, root);
    }

    public void setCollapsedValues(CharSequence text, CharSequence amount) {
        this.collapsedTextValue = text;
        this.collapsedAmountValue = amount;
    }

    /**
     * Unlike the other setters, this one writes to the views at once and hides both rows. A later
     * render with a row flag set shows that row again, so custom text and rows are meant to be
     * used separately.
     */
    public void setCustomExpandedText(CharSequence text, int width) {
        hasCustomExpanded = true;
        customExpandedText.setText(text);
        customExpandedText.setGravity(Gravity.CENTER);
        // The width is in pixels, and the height wraps the text.
        customExpandedText.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        customExpandedWrapper.setVisibility(View.VISIBLE);
        firstExpandedWrapper.setVisibility(View.GONE);
        secondExpandedWrapper.setVisibility(View.GONE);
    }

    /**
     * Passing hasRow false makes render hide this row and the add icon. The texts are still
     * stored.
     */
    public void setFirstExpanded(boolean hasRow, CharSequence firstExpandedText, CharSequence firstExpandedAmount) {
        this.hasFirstExpanded = hasRow;
        this.firstExpandedTextValue = firstExpandedText;
        this.firstExpandedAmountValue = firstExpandedAmount;
    }

    public void setSecondExpanded(boolean hasRow, CharSequence secondExpandedText, CharSequence secondExpandedAmount) {
        this.hasSecondExpanded = hasRow;
        this.secondExpandedTextValue = secondExpandedText;
        this.secondExpandedAmountValue = secondExpandedAmount;
    }

    /**
     * Called after setup all expanded values
     */
    public void render() {

        // Each call shows or hides every row again, so a box rendered before can be rendered anew.
        collapsedText.setText(collapsedTextValue);
        collapsedAmount.setText(collapsedAmountValue);
        // The icon is shown here and then hidden by either else branch below, so it stays visible
        // only when both rows are present.
        addIcon.setVisibility(VISIBLE);

        if(hasFirstExpanded) {
            firstExpandedWrapper.setVisibility(VISIBLE);
            firstExpandedText.setText(firstExpandedTextValue);
            firstExpandedAmount.setText(firstExpandedAmountValue);

            // An amount that is null or empty hides both the amount and the currency, so the row
            // shows its text alone. For example, "" gives text only and "250" shows the amount
            // with its currency.
            if(this.firstExpandedAmountValue == null || this.firstExpandedAmountValue.length() == 0) {
                firstExpandedAmount.setVisibility(View.GONE);
                firstExpandedCurrency.setVisibility(GONE);
            } else {
                firstExpandedAmount.setVisibility(VISIBLE);
                firstExpandedCurrency.setVisibility(VISIBLE);
            }

            // The grey text is only ever made visible here. It is not hidden again when the flag
            // is false, so it keeps whatever visibility the layout gives it.
            if(hasFirstExpandedGreyText) {
                firstExpandedGreyText.setVisibility(VISIBLE);
                firstExpandedGreyText.setText(firstExpandedGreyTextValue);
            }
        } else {
            this.addIcon.setVisibility(GONE);
            this.firstExpandedWrapper.setVisibility(GONE);
        }
        if(hasSecondExpanded) {
            secondExpandedWrapper.setVisibility(VISIBLE);
            secondExpandedText.setText(secondExpandedTextValue);
            secondExpandedAmount.setText(secondExpandedAmountValue);
        } else {
            this.addIcon.setVisibility(GONE);
            this.secondExpandedWrapper.setVisibility(GONE);
        }

        // When there are no rows and no custom text, the chevron is hidden and no new click
        // listener is set.
        if(! hasFirstExpanded && !hasSecondExpanded && ! hasCustomExpanded) {
            this.expandCollapse.setVisibility(GONE);
        } else {
            this.expandCollapse.setVisibility(VISIBLE);
            // Calculate margins for all views
            ViewUtils.adjustMargins(getContext(), this.firstExpandedWrapper, this.secondExpandedWrapper);

            // Each render that has content installs a fresh listener, which replaces the one set
            // by any earlier render.
            setOnClickListener(new RotateClickListener(expandedWrapper, expandCollapse));
        }
    }
}
