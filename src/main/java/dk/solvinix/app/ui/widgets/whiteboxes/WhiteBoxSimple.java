/*
 * A white box with one text and one amount. They are filled from XML attributes when the box is
 * inflated, and through setText and setAmount at runtime. An empty amount makes its wrapper
 * INVISIBLE rather than GONE, so the box keeps its layout while the amount area shows nothing.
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


public class WhiteBoxSimple extends RelativeLayout {

    @BindView(R.id.text) TextView text;
    @BindView(R.id.amount_wrapper) View amountWrapper;
    @BindView(R.id.amount) TextView amount;

    public WhiteBoxSimple(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews(attrs);
    }

    private void bindViews(AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.white_box_simple, this, true);
        ButterKnife.bind(this, root);

        // When the box is created with null attributes, both texts keep the values set in the
        // layout.
        if(attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.whiteBoxSimple);

            // At runtime only simpleText is read as the text. The layout editor preview instead
            // reads simplePreviewText as the text and simpleAmount as the amount.
            if(!isInEditMode()) {
                setText(typedArray.getString(R.styleable.whiteBoxSimple_simpleText));
            } else {
                setText(typedArray.getString(R.styleable.whiteBoxSimple_simplePreviewText));
                setAmount(typedArray.getString(R.styleable.whiteBoxSimple_simpleAmount));
            }

            // Recycle only after every read, because a recycled TypedArray can no longer be read.
            typedArray.recycle();
        }
    }

    public void setAmount(String value) {
        // TextUtils.isEmpty is true for both null and "". For example, setAmount("") hides the
        // wrapper and setAmount("12") shows it, and the space it takes is kept either way.
        amountWrapper.setVisibility(TextUtils.isEmpty(value) ? INVISIBLE : VISIBLE);

        this.amount.setText(value);
    }

    public void setText(String value) {
        this.text.setText(value);
    }
}
