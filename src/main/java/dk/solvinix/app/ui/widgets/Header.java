/*
 * A header row with a text line, an optional underline and an info icon in a normal or green form;
 * taps on the icon go to one shared listener. The constructor inflates the layout, binds the child
 * views, then applies the XML attributes through the public setters. Those same setters set the
 * initial look and can change it later. Attributes are read only when an AttributeSet is given;
 * otherwise the layout's defaults stay. setType maps a TextStyle to font, color and size
 * resources.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import app.data.DimensionUtils;


public class Header extends RelativeLayout {

    /**
     * Style choices stored in XML as integers; value is the number that fromValue matches.
     */
    public enum TextStyle
    {
        SMALL_DARKGREY_PSB(0),
        NORMAL_DARKGREY_PSB(1),
        LARGE_BLACK_PSB(2),
        XXLARGE_BLACK_SPB(3),
        SMALL_BLACK_PSB(4);

        private final int value;

        TextStyle(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants. An unmatched number such as 7 falls back to
         * NORMAL_DARKGREY_PSB rather than failing.
         */
        public static TextStyle fromValue(int value) {
            for (TextStyle type : values())
            {
                if (type.value == value)
                {
                    return type;
                }
            }
            return getDefault();
        }

        public static TextStyle getDefault() {
            return NORMAL_DARKGREY_PSB;
        }
    }

    /**
     * A null string, as when the headerText attribute is absent, is passed straight to
     * TextView.setText, which shows empty text.
     */
    public void setText(String stringResource) {
        text.setText(stringResource);
    }

    public void setText(int stringResource) {
        text.setText(stringResource);
    }

    @BindView(R.id.info)
    View info;
    @BindView(R.id.info_green)
    View infoGreen;
    @BindView(R.id.outer)
    View outer;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.underline)
    View underline;

    /**
     * Shared by both info icons; while it is null, taps on them do nothing.
     */
    private View.OnClickListener clickListener = null;



    public Header(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Attaches the layout under this view. Binding must happen before any setter below touches
        // the child fields.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.header, this, true);
        ButterKnife.bind(this, content);

        if (attrs != null) {
            // The array is recycled once all values are read.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Header);
            setText(a.getString(R.styleable.Header_headerText));
            final boolean infoVisible = a.getBoolean(R.styleable.Header_headerShowInfo, false);
            setInfoVisible(infoVisible);
            setLargeI(a.getBoolean(R.styleable.Header_headerLargeI, false));
            setUnderlineVisible(a.getBoolean(R.styleable.Header_headerUnderline, false));
            setPadding(a.getBoolean(R.styleable.Header_headerPadding, false));
            // The default given to getInt is NORMAL_DARKGREY_PSB's value, so a missing attribute
            // gives the same style as fromValue's fallback.
            setType(TextStyle.fromValue(a.getInt(R.styleable.Header_headerTextStyle, TextStyle.getDefault().value)));
            a.recycle();
        }
        // Both icons read clickListener at tap time, so setOnInfoClickListener works whether it is
        // called before or after construction.
        info.setOnClickListener((View view) -> onInfoClick(view));
        infoGreen.setOnClickListener((View view) -> onInfoGreenClick(view));
    }

    private void onInfoClick(View view)
    {
        // Ignores the tap when no listener is set or this icon is not VISIBLE.
        if (clickListener != null && info.getVisibility() == VISIBLE)
        {
            clickListener.onClick(view);
        }
    }

    private void onInfoGreenClick(View view)
    {
        if (clickListener != null && infoGreen.getVisibility() == VISIBLE)
        {
            clickListener.onClick(view);
        }
    }

    public void setInfoVisible(boolean visible)
    {
        // INVISIBLE keeps the icon's space in the layout, so the text does not shift.
        info.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setUnderlineVisible(boolean visible)
    {
        underline.setVisibility(visible ? VISIBLE : INVISIBLE);
        MarginLayoutParams old = (MarginLayoutParams)text.getLayoutParams();
        // Showing the underline sets the text's bottom margin to 7 dp. Hiding it leaves the
        // current margin unchanged, so a 7 dp margin set earlier remains.
        int bottom = visible ? DimensionUtils.dpToPx(getContext(), 7) : old.bottomMargin;
        old.setMargins(old.leftMargin, old.topMargin, old.rightMargin, bottom);
        text.setLayoutParams(old);
    }

    public void setInfoIColor(boolean greenInfoColor)
    {
        // Shows exactly one of the two icons. GONE removes the hidden one from layout, unlike the
        // INVISIBLE used by setInfoVisible.
        infoGreen.setVisibility(greenInfoColor ? VISIBLE : GONE);
        info.setVisibility(greenInfoColor ? GONE : VISIBLE);
    }

    public void setLargeI(boolean enlargeI)
    {
        if (enlargeI) {
            // Right padding is always 0; only left, top and bottom come from the large or small
            // dimension set.
            info.setPadding(getResources().getDimensionPixelSize(R.dimen.info_i_large_left), getResources().getDimensionPixelSize(R.dimen.info_i_large_top), 0, getResources().getDimensionPixelSize(R.dimen.info_i_large_bottom));
        } else {
            info.setPadding(getResources().getDimensionPixelSize(R.dimen.info_i_small_left), getResources().getDimensionPixelSize(R.dimen.info_i_small_top), 0, getResources().getDimensionPixelSize(R.dimen.info_i_small_bottom));
        }
    }

    public void setOnInfoClickListener(OnClickListener listener)
    {
        clickListener = listener;
    }

    public void setPadding(boolean includePadding)
    {
        if (includePadding) {
            // Horizontal padding uses the shared default dimension; top is 15 dp and bottom 10 dp.
            outer.setPadding(getResources().getDimensionPixelSize(R.dimen.default_horizontal_padding), DimensionUtils.dpToPx(getContext(), 15), getResources().getDimensionPixelSize(R.dimen.default_horizontal_padding), DimensionUtils.dpToPx(getContext(), 10));
        } else {
            outer.setPadding(0, 0, 0, 0);
        }
    }

    public void setType(TextStyle type)
    {
        if (type == null) {
            type = TextStyle.getDefault();
        }

        // Starts at dark grey, so every style ends with some color and the colorResourceId check
        // below always passes.
        int colorResourceId = R.color.dark_grey;
        int sizeResourceId = 0;
        int fontStringResourceId = 0;
        switch (type) {
            // Falls through after choosing black, so it takes the small size and semi-bold font
            // from SMALL_DARKGREY_PSB.
            case SMALL_BLACK_PSB:
                colorResourceId = R.color.black;
            case SMALL_DARKGREY_PSB:
                fontStringResourceId = R.string.proxima_semi_bold;
                sizeResourceId = R.dimen.text_small;
                break;
            case NORMAL_DARKGREY_PSB:
                fontStringResourceId = R.string.proxima_semi_bold;
                sizeResourceId = R.dimen.text_normal;
                break;
            case LARGE_BLACK_PSB:
                colorResourceId = R.color.black;
                fontStringResourceId = R.string.proxima_semi_bold;
                sizeResourceId = R.dimen.text_large;
                break;
            case XXLARGE_BLACK_SPB:
                colorResourceId = R.color.black;
                fontStringResourceId = R.string.signa_pro_book;
                sizeResourceId = R.dimen.text_xxlarge;
                break;
        }
        // Font assets are not loaded in edit mode, where a layout editor renders the view.
        if (fontStringResourceId != 0 && !isInEditMode())
        {
            text.setTypeface(Typeface.createFromAsset(getContext().getAssets(),getContext().getString(fontStringResourceId)));
        }
        if (colorResourceId != 0)
        {
            text.setTextColor(ContextCompat.getColor(getContext(), colorResourceId));
        }
        if (sizeResourceId != 0)
        {
            // getDimensionPixelSize already returns pixels, so the size is set in px to avoid
            // scaling it twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResourceId));
        }
    }
}
