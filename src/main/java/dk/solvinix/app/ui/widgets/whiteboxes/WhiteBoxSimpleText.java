/*
 * A white box holding a single text view that is created from code. setText and setAmount both
 * write to that same view. setFormattedText builds its text from two string resources.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import app.data.ViewUtils;


/**
 * Simple text element, with no chevron etc.
 *
 */
public class WhiteBoxSimpleText extends RelativeLayout {

    @BindView(R.id.text) TextView text;

    public WhiteBoxSimpleText(Context context) {
        super(context);

        bindViews(null);
    }

    private void bindViews(AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.white_box_simple_text, this, true);
        ButterKnife.bind(this, root);

        if(attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.whiteBoxSimple);

            if(isInEditMode()) {
                setAmount(typedArray.getString(R.styleable.whiteBoxSimple_simpleAmount));
            }

            typedArray.recycle();
        }
    }

    public void setDefaultTextSize() {
        // TextView.setTextSize with a single float takes the size in scaled pixels, so this gives
        // 14sp.
        this.text.setTextSize(14f);
    }

    /**
     * The resource id is a format string whose placeholder is filled with the highlight string.
     * For example, a format of "Pay %1$s" with a highlight of "now" gives "Pay now". The highlight
     * string is also passed to ViewUtils.highlightText as its third argument.
     */
    public void setFormattedText(int id, int highlightTextResId) {
        this.text.setText(ViewUtils.highlightText(
                getContext(),
                getContext().getString(id, getContext().getString(highlightTextResId)),
                getContext().getString(highlightTextResId)
        ));
    }

    /**
     * This returns the TextView itself, not its text, so callers can style or measure it directly.
     */
    public TextView getText() {
        return text;
    }

    public void setAmount(String value) {
        this.text.setText(value);
    }

    public void setText(String value) {
        this.text.setText(value);
    }
}
