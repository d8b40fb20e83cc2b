/*
 * An expandable box with a header, an optional content text and an optional button. Its expanded
 * area holds the child views declared inside it in XML. The constructor inflates its layout into
 * the box, binds the views, and then fills header, button and content from XML attributes. Tapping
 * the chevron shows or hides the expanded area and turns the chevron by 180 degrees.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;


public class WhiteBoxExpandableChevronRight extends RelativeLayout {

    @BindView(R.id.collapsed_inner_wrapper) View collapsedInnerWrapper;
    @BindView(R.id.header) TextView header;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.expand_collapse) View expandCollapse;
    @BindView(R.id.expanded_wrapper) LinearLayout expandedWrapper;
    @BindView(R.id.first_expanded_wrapper) LinearLayout firstExpandedWrapper;
    @BindView(R.id.children_container) LinearLayout childrenContainer;
    @BindView(R.id.button) Button button;

    public WhiteBoxExpandableChevronRight(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews(attrs);
    }

    private void bindViews(AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.white_box_expandable_chevron_right, this, true);
        ButterKnife.bind(this, root);

        // When the box is created without attributes, the header, button and text keep the values
        // set in the layout.
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.whiteBoxExpandableChevronRight);
            header.setText(typedArray.getString(R.styleable.whiteBoxExpandableChevronRight_chevronBoxHeader));
            button.setText(typedArray.getString(R.styleable.whiteBoxExpandableChevronRight_chevronBoxButton));

            String content = typedArray.getString(R.styleable.whiteBoxExpandableChevronRight_chevronBoxContent);
            // A missing or empty content attribute hides the text view so that it takes no space.
            if (content != null && !content.isEmpty()) {
                text.setText(content);
                text.setVisibility(VISIBLE);
            } else {
                text.setVisibility(GONE);
            }

            // Recycle only after the last read, because values cannot be read from the TypedArray
            // once it is recycled.
            typedArray.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Null children are dropped silently. While the constructor inflates the box's own layout,
        // childrenContainer is still null, so those views attach to the box itself. Children added
        // once binding is done, such as the XML children of this element, go into the container
        // instead.
        if (child == null) {
            return;
        }
        if (childrenContainer == null) {
            super.addView(child, index, params);
        } else {
            childrenContainer.addView(child, index, params);
        }
    }

    /**
     * ButterKnife wires this handler to the expand_collapse view. The open state is read from the
     * visibility each time, and the rotation keeps growing: 0, then 180, then 360.
     */
    @OnClick public void click() {
        boolean visible = expandedWrapper.getVisibility() == VISIBLE;
        expandCollapse.setRotation(expandCollapse.getRotation() + 180);
        expandedWrapper.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        // The button is only made visible for a non-null listener. Passing null leaves its
        // visibility as it was.
        if (listener != null && button.getVisibility() == GONE) {
            button.setVisibility(VISIBLE);
        }
        button.setOnClickListener(listener);
    }

    /**
     * This does not change visibility, so a text hidden because the content attribute was empty
     * stays hidden.
     */
    public void setContent(final String content) {
        text.setText(content);
    }

    public void setHeader(final String title) {
        header.setText(title);
    }
}
