/*
 * A pension chart legend row that inflates its item layout into itself and fills in an amount, a
 * label and a color swatch. setLegend reaches the child views through findCachedView, which keeps
 * found views in viewCache so that repeated calls skip findViewById.
 */
package ui.pension;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;

import java.util.LinkedHashMap;
import java.util.Map;


public final class PensionLegendView extends LinearLayout {
    public PensionLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before inflation so findCachedView never meets a null map. The one-argument
        // constructor also reaches this line through this(...).
        this.viewCache = new LinkedHashMap<>();
        LayoutInflater.from(context).inflate(R.layout.your_pension_pie_chart_legends_item, this, true);
    }

    public PensionLegendView(Context context) {
        this(context, null, 0);
    }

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
            // Ids that are not found are not cached, so each later call searches again and returns
            // null.
            if (view != null)
            {
                cache.put(id, view);
            }
        }
        return view;
    }
    public final void setLegend(int color, String text, String amount) {
        ((TextView) findCachedView(R.id.legend_amount)).setText(amount);
        ((TextView) findCachedView(R.id.legend_text)).setText(text);
        // ColorStateList.valueOf gives the swatch background one tint for every state.
        findCachedView(R.id.legend_color).setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
