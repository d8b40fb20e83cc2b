/*
 * A labeled box that inflates its own layout into itself, binds the child views, and then shows a
 * label, an amount and a percentage amount. setAmount and setAmountPct hide their wrapper when
 * given an empty value. The label, and in the layout preview a sample amount, come from XML
 * attributes at construction.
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

import dk.solvinix.app.R;


public class WhiteBoxWithValue extends RelativeLayout {

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.amount_wrapper)
    View amountWrapper;

    @BindView(R.id.amount_pct_wrapper)
    View amountPctWrapper;

    @BindView(R.id.amount_pct)
    TextView amountPct;

    public WhiteBoxWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true makes this view the parent; binding must follow before
        // any setter touches the fields.
        final View rootView = layoutInflater.inflate(R.layout.white_box_with_value, this, true);
        ButterKnife.bind(this, rootView);
        // With no attributes nothing is set, and the layout's own text stays.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.whiteBoxWithValue);
            // Outside the layout preview only valueText sets the label. valueEditText (falling
            // back to valueEditTextFallback) and valueAmount apply only in edit mode.
            if (!isInEditMode()) {
                setText(ta.getString(R.styleable.whiteBoxWithValue_valueText));
            } else {
                final String xmlText = ta.getString(R.styleable.whiteBoxWithValue_valueEditText);
                if (xmlText == null) {
                    setText(ta.getString(R.styleable.whiteBoxWithValue_valueEditTextFallback));
                } else {
                    setText(xmlText);
                }
                setAmount(ta.getString(R.styleable.whiteBoxWithValue_valueAmount));
            }
            // Recycling hands the TypedArray back for reuse, so it must not be read afterwards.
            ta.recycle();
        }
    }

    public void setAmount(String amountVal) {
        // INVISIBLE rather than GONE keeps the wrapper's space, so the box does not change size;
        // null and "" both count as empty.
        amountWrapper.setVisibility(TextUtils.isEmpty(amountVal) ? View.INVISIBLE : View.VISIBLE);
        amount.setText(amountVal);
    }

    public void setAmountPct(String amountVal) {
        amountPctWrapper.setVisibility(TextUtils.isEmpty(amountVal) ? View.INVISIBLE : View.VISIBLE);
        amountPct.setText(amountVal);
    }

    public void setText(String textVal) {
        text.setText(textVal);
    }
}
