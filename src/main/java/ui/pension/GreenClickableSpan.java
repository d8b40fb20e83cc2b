package ui.pension;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import dk.solvinix.app.R;

/**
 * <code>GreenClickableSpan</code> handles clickable text in the <code>TextView</code>. <code>GreenClickableSpan</code> acts as interface to
 * <code>ClickableSpan</code>.
 */

public abstract class GreenClickableSpan extends ClickableSpan {

    /**Context */
    private final FragmentActivity context;

    /**
     * Creates a span that resolves its color from the given activity.
     *
     * @param context context
     */
    public GreenClickableSpan(FragmentActivity context) {
        // The activity is held for as long as the span lives. The color is looked up on every draw
        // rather than cached.
        this.context = context;
    }

    /**
     * Method override to set color to text.
     *
     * @param textPaint - TextPaint.class
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the default underline and link color are not applied. The span
        // stands out by color alone.
        textPaint.setUnderlineText(false);
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.green));
    }
}
