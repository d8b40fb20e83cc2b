package ui.pension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.PensionOverviewItem;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;


import strings.StringUtils;

/**
 * <code>PensionOverviewHeader</code> is an expandable header view of the pension overview.
 */

public final class PensionOverviewHeader extends LinearLayout {
    /**
     * The header starts expanded, so the first arrow tap collapses it.
     */
    private boolean expanded = true;

    /** Amount */
    private String primaryAmount;
    /** Amount */
    private String secondaryAmount;

    /**
     * Set by disableExpansion or setSecondaryYear, and read only through isSecondaryYear.
     */
    private boolean secondaryYear;

    /** Currency Name*/
    private final String currencyName;

    /** Percentage character */
    private final String percentLabel;

    /**
     * Constructor links to parent class.
     *
     * @param context - Context.
     */
    public PensionOverviewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cache must exist before the findCachedView call below, or that lookup fails on a
        // null map.
        this.viewCache = new LinkedHashMap<>();
        this.currencyName = getResources().getString(R.string.danish_currency_name);
        this.percentLabel = "%";

        // attachToRoot is true, so the layout's views become children of this header.
        LayoutInflater.from(context).inflate(R.layout.pension_overview_header_item, this, true);

        ((ImageView) findCachedView(R.id.pension_overview_header_arrow)).setOnClickListener(view -> onArrowClick(this, view));
    }

    public PensionOverviewHeader(Context context) {
        this(context, null, 0);
    }

    private static final void onArrowClick(PensionOverviewHeader header, View view) {
        header.toggleChildItems();
    }

    /**
     * Shows or hides the items when the Arrow is clicked on the header if the header has detailed information
     */
    private final void toggleChildItems() {
        // The flag is flipped first, then the new state is applied. Expanded shows the items with
        // the arrow at 180°. Collapsed removes them from layout (GONE) with the arrow at 0°.
        this.expanded = !this.expanded;
        if (this.expanded) {
            ((LinearLayout) findCachedView(R.id.pension_overview_header_items_layout)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.pension_overview_header_arrow)).setRotation(180.0f);
        } else {
            ((LinearLayout) findCachedView(R.id.pension_overview_header_items_layout)).setVisibility(View.GONE);
            ((ImageView) findCachedView(R.id.pension_overview_header_arrow)).setRotation(0.0f);
        }
    }

    /**
     * Shows the given amount with its sign and either the currency name or the percentage character.
     */
    private final void updateAmount(String amount, boolean isCurrency) {
        // The sign is decided from the parsed value and shown separately, while the amount text
        // goes through trimStart with '-'. For example, "-1.234,50" parses to -1234.5 and shows a
        // red "- ". Zero counts as positive and gets a green "+ ".
        double parsedAmount = parseAmount(amount);
        ((TextView) findCachedView(R.id.pension_overview_header_amount)).setText(StringUtils.trimStart(amount, '-'));
        ((TextView) findCachedView(R.id.pension_overview_header_unit)).setText(isCurrency ? this.currencyName : this.percentLabel);
        if (parsedAmount >= 0.0d) {
            ((TextView) findCachedView(R.id.pension_overview_header_sign)).setTextColor(getResources().getColor(R.color.green, null));
            ((TextView) findCachedView(R.id.pension_overview_header_sign)).setText("+ ");
        } else {
            ((TextView) findCachedView(R.id.pension_overview_header_sign)).setTextColor(getResources().getColor(R.color.red, null));
            ((TextView) findCachedView(R.id.pension_overview_header_sign)).setText("- ");
        }
    }

    private final double parseAmount(String amount) {
        try {
            // The locale is fixed to Danish whatever the device uses, so "." groups and ","
            // separates decimals: "1.234,50" reads as 1234.5.
            Locale locale = new Locale("da", "DK");
            NumberFormat formatter = NumberFormat.getInstance(locale);
            Number number = formatter.parse(amount);
            double value = 0.0d;
            if (number != null) {
                value = number.doubleValue();
            }
            return value;
        } catch (Throwable th) {
            // Text that cannot be parsed raises a checked ParseException. It is rethrown unwrapped
            // even though this method declares no throws.
            throw rethrow(th);
        }
    }

    /**
     * Maps view ids to views. Only non-null lookups are stored, so misses are retried, and entries
     * are never removed.
     */
    public Map<Integer,View> viewCache;

    /**
     * Looks up a view by id and caches it once found.
     */
    public View findCachedView(int id)
    {
        Map<Integer,View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null)
        {
            view = findViewById(id);
            if (view != null)
            {
                cache.put(id, view);
            }
        }
        return view;
    }
    /**
     * Method to Link child data.
     *
     * @param pensionOverviewItem - adds items
     */
    public final void addChildItem(PensionOverviewItem pensionOverviewItem) {
        ((LinearLayout) findCachedView(R.id.pension_overview_header_items_layout)).addView(pensionOverviewItem);
    }

    /**
     *
     * Method to Hide the arrow, the details view and the child items
     */
    public final void disableExpansion() {
        // The arrow becomes INVISIBLE and keeps its space, while the details and items become GONE
        // and take none.
        secondaryYear = true;

        ((ImageView) findCachedView(R.id.pension_overview_header_arrow)).setVisibility(View.INVISIBLE);
        findCachedView(R.id.pension_overview_header_details).setVisibility(View.GONE);
        ((LinearLayout) findCachedView(R.id.pension_overview_header_items_layout)).setVisibility(View.GONE);
    }

    public final boolean isSecondaryYear() {
        return secondaryYear;
    }

    /**
     *
     * Method to get the layout holding the child items
     */
    public final LinearLayout getChildItemsLayout() {
        LinearLayout pension_overview_header_items_layout = (LinearLayout)findCachedView(R.id.pension_overview_header_items_layout);
        return pension_overview_header_items_layout;
    }

    /**
     * Method to Display the primary amount
     */
    public final void showPrimaryAmount() {
        // Does nothing until an amount has been stored. Primary amounts are shown with the
        // currency name, secondary ones with "%".
        String amount = this.primaryAmount;
        if (amount != null) {
            updateAmount(amount, true);
        }
    }

    /**
     * Method to Display the secondary amount
     */
    public final void showSecondaryAmount() {
        String amount = this.secondaryAmount;
        if (amount != null) {
            updateAmount(amount, false);
        }
    }

    /**
     * Method to store and Display the primary amount
     */
    public final void setAndShowPrimaryAmount(String amount) {
        // Null is ignored and the previous amount is kept. setSecondaryAmount, by contrast, stores
        // null, which makes showSecondaryAmount a no-op.
        if (amount != null) {
            this.primaryAmount = amount;
            updateAmount(amount, true);
        }
    }

    /**
     * Method to set the header text
     */
    public final void setHeader(String header) {
        if (header != null) {
            ((TextView) findCachedView(R.id.pension_overview_header_title)).setText(header);
        }
    }

    /**
     * Method to store the secondary amount
     */
    public final void setSecondaryAmount(String amount) {
        this.secondaryAmount = amount;
    }

    public final void setSecondaryYear(boolean secondaryYear) {
        this.secondaryYear = secondaryYear;
    }

    // Rethrows the caught exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so no check happens and the original exception type and
        // stack trace reach the caller.
        throw (T) thrown;
    }
}
