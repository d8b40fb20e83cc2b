/*
 * A list row with a leading marker followed by body text in which links can be tapped. The marker
 * is a check mark, a bullet dot or a short text label. Construction inflates and binds the
 * children. When attributes are given, it then applies text, marker type, label text and an
 * optional removal of the bottom margin. setType keeps exactly one marker visible.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;


public class InfoListItem extends RelativeLayout {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.type_text_wrapper)
    View typeTextWrapper;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.bullet)
    View bullet;
    @BindView(R.id.check_mark)
    View checkMark;

    /**
     * Marker kinds as stored in XML. value is the integer fromValue matches, and unmatched numbers
     * give DOT.
     */
    public enum ItemType
    {
        CHECK_MARK(0),
        DOT(1),
        TEXT(2);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public static ItemType fromValue(int value) {
            for (ItemType type : values())
            {
                if (type.value == value)
                {
                    return type;
                }
            }
            return getDefault();
        }

        public static ItemType getDefault() {
            return DOT;
        }
    }

    public InfoListItem(Context context) {
        super(context);
        // With no attributes only inflation and binding happen. Every marker keeps its layout
        // visibility until setType is called.
        init(null);
    }

    public InfoListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.info_list_item, this, true);
        ButterKnife.bind(this, content);
        if (attrs != null)
        {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InfoListItem);
            setText(a.getString(R.styleable.InfoListItem_itemText));
            // A missing itemType uses DOT's value, the same as the fallback.
            setType(ItemType.fromValue(a.getInt(R.styleable.InfoListItem_itemType, ItemType.getDefault().value)));
            setTypeText(a.getString(R.styleable.InfoListItem_itemTypeText));
            // Only a true attribute acts; the default false leaves the layout's margin as it is.
            if (a.getBoolean(R.styleable.InfoListItem_itemNoBottomMargin, false))
            {
                removeBottomMargin();
            }
            a.recycle();
        }
    }


    /**
     * Zeroes only the root's bottom margin and reassigns the params so the change is laid out.
     */
    public void removeBottomMargin() {
        MarginLayoutParams old = (MarginLayoutParams)root.getLayoutParams();
        old.setMargins(old.leftMargin, old.topMargin, old.rightMargin, 0);
        root.setLayoutParams(old);
    }

    public void setText(CharSequence text)
    {
        // LinkMovementMethod makes link spans in the text respond to taps. It is set on every
        // call, before the text.
        this.text.setMovementMethod(LinkMovementMethod.getInstance());
        this.text.setText(text);
    }

    public void setType(ItemType type)
    {
        if (type == null)
        {
            // A null type is treated as DOT.
            type = ItemType.getDefault();
        }
        switch (type)
        {
            case CHECK_MARK:
                checkMark.setVisibility(View.VISIBLE);
                bullet.setVisibility(View.GONE);
                typeTextWrapper.setVisibility(View.GONE);
                typeText.setVisibility(View.GONE);
                break;
            case DOT:
                checkMark.setVisibility(View.GONE);
                bullet.setVisibility(View.VISIBLE);
                typeTextWrapper.setVisibility(View.GONE);
                typeText.setVisibility(View.GONE);
                break;
            // TEXT shows both the wrapper and the label; the other types hide both.
            case TEXT:
                checkMark.setVisibility(View.GONE);
                bullet.setVisibility(View.GONE);
                typeTextWrapper.setVisibility(View.VISIBLE);
                typeText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setTypeText(String typeText)
    {
        // Sets the label whatever the type; it is shown only when the type is TEXT.
        this.typeText.setText(typeText);
    }
}
