/*
 * A horizontal row showing a header, an optional description and a signed amount with a unit and a
 * colored plus or minus sign. Amounts arrive as display strings in Danish number format.
 * updateAmountDisplay parses one to pick sign and color, shows it with the leading minus trimmed
 * and labels it with the currency name or a percent sign. The primary amount (currency) is stored
 * by setAndShowPrimaryAmount and the secondary (percent) by setSecondaryAmount; either can be
 * redrawn with its refresh method. Child views come through findCachedViewById, which memoises
 * lookups in viewCache.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import strings.StringUtils;

public final class PensionOverviewItem extends LinearLayout {
    private final String currencyName;
    private final String percentSign;
    private String primaryAmount;
    private String secondaryAmount;
    /**
     * Maps view ids to found children; only lookups by key are made.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public PensionOverviewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currencyName = this.getResources().getString(R.string.danish_currency_name);
        this.percentSign = "%";
        LayoutInflater.from(context).inflate(R.layout.pension_overview_item, this, true);


        this.setOrientation(LinearLayout.HORIZONTAL);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PensionOverviewItem, 0, 0);
            String header = array.getString(R.styleable.PensionOverviewItem_overviewHeader);
            String description = array.getString(R.styleable.PensionOverviewItem_overviewDescription);
            // Stored before bind so that refreshPrimaryAmount still has it when bind hides the row
            // for "0,00".
            this.primaryAmount = array.getString(R.styleable.PensionOverviewItem_overviewAmountText);
            // The integer goes straight to setVisibility, so the attribute must hold VISIBLE,
            // INVISIBLE or GONE. A missing attribute means VISIBLE.
            int valueIndicatorVisibility = array.getInt(R.styleable.PensionOverviewItem_overviewIndicatorVisibility, View.VISIBLE);
            float amountTextSize = array.getDimension(R.styleable.PensionOverviewItem_overviewAmountSize, 0.0F);
            // Overrides the layout's text size only when the attribute is set and positive.
            // getDimension returns pixels, the unit setAmountTextSize sets.
            if (amountTextSize > 0.0F) {
                this.setAmountTextSize(amountTextSize);
            }

            // Without attributes bind is never called, so the row stays visible with the layout's
            // own texts until bind runs.
            this.bind(header, description, this.primaryAmount, valueIndicatorVisibility);
        }

    }

    public PensionOverviewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PensionOverviewItem(Context context) {
        this(context, null, 0);
    }

    private final void updateAmountDisplay(String displayedAmount, boolean appendCurrency) {
        // Parsed before anything is shown, so an unparseable string throws here before any text
        // changes.
        double amount = this.parseAmount(displayedAmount);
        ((TextView)this.findCachedViewById(R.id.amount)).setText(StringUtils.trimStart(displayedAmount, '-'));
        ((TextView)this.findCachedViewById(R.id.amountUnit)).setText(appendCurrency ? this.currencyName : this.percentSign);
        // Zero counts as positive. "12,50" and "0,00" both get a green "+ ", while "-12,50" parses
        // to -12.5 and gets a red "- ".
        if (amount >= 0.0D) {
            ((TextView)this.findCachedViewById(R.id.valueIndicator)).setTextColor(this.getResources().getColor(R.color.green, null));
            ((TextView)this.findCachedViewById(R.id.valueIndicator)).setText("+ ");
        } else {
            ((TextView)this.findCachedViewById(R.id.valueIndicator)).setTextColor(this.getResources().getColor(R.color.red, null));
            ((TextView)this.findCachedViewById(R.id.valueIndicator)).setText("- ");
        }

    }

    private final double parseAmount(String displayedAmount) {
        try {
            // Danish format uses '.' for grouping and ',' for decimals, so "1.234,50" parses to
            // 1234.5. parse reads from the start and ignores trailing text.
            NumberFormat format = NumberFormat.getInstance(new Locale("da", "DK"));
            Number number = format.parse(displayedAmount);
            return number != null ? number.doubleValue() : 0.0D;
        } catch (Throwable throwable) {
            // The ParseException from parse is checked; it leaves through sneakyThrow undeclared
            // and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Applies one pixel size to sign, amount and unit so all three match.
     */
    private final void setAmountTextSize(float textSize) {
        ((TextView)this.findCachedViewById(R.id.valueIndicator)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView)this.findCachedViewById(R.id.amount)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView)this.findCachedViewById(R.id.amountUnit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private final void setDescription(String description) {
        // A null description removes the view from layout with GONE rather than showing it empty.
        if (description != null) {
            this.findCachedViewById(R.id.description).setVisibility(View.VISIBLE);
            ((TextView)this.findCachedViewById(R.id.description)).setText(description);
        } else {
            this.findCachedViewById(R.id.description).setVisibility(View.GONE);
        }

    }

    private final void setHeader(String header) {
        // A null header leaves the current text in place.
        if (header != null) {
            ((TextView)this.findCachedViewById(R.id.header)).setText(header);
        }

    }

    private final void setValueIndicatorVisibility(int visibility) {
        ((TextView)this.findCachedViewById(R.id.valueIndicator)).setVisibility(visibility);
    }

    /**
     * Only non-null results are cached, so an id not yet present is looked up again on the next
     * call.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }

        return view;
    }

    /**
     * The indicator's visibility is applied after the amount is drawn; updateAmountDisplay changes
     * only its color and text.
     */
    public final void bind(String header, String description, String amount, int valueIndicatorVisibility) {
        this.setHeader(header);
        this.setDescription(description);
        this.setAndShowPrimaryAmount(amount);
        this.setValueIndicatorVisibility(valueIndicatorVisibility);
    }

    public final void refreshPrimaryAmount() {
        String amount = this.primaryAmount;
        if (amount != null) {
            this.updateAmountDisplay(amount, true);
        }

    }

    /**
     * Shows the secondary amount with a percent sign instead of the currency. Does nothing until
     * setSecondaryAmount stores a non-null value.
     */
    public final void refreshSecondaryAmount() {
        String amount = this.secondaryAmount;
        if (amount != null) {
            this.updateAmountDisplay(amount, false);
        }

    }

    public final void setAndShowPrimaryAmount(String primaryAmount) {
        if (primaryAmount == null) {
            this.setVisibility(View.GONE);
        } else {
            // Exact string match only: "0,00" hides the row and keeps the earlier primaryAmount,
            // but "0" or "0,0" are shown as a green "+ " zero.
            if ("0,00".equals(primaryAmount)) {
                this.setVisibility(View.GONE);
                return;
            }

            this.setVisibility(View.VISIBLE);
            this.primaryAmount = primaryAmount;
            this.updateAmountDisplay(primaryAmount, true);
        }

    }

    /**
     * Only stores the value; refreshSecondaryAmount draws it.
     */
    public final void setSecondaryAmount(String secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at runtime, so the original throwable is thrown as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
