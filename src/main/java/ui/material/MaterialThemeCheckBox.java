/*
 * A checkbox whose context is wrapped in a Material theme overlay before the view is built, so all
 * of its attribute and color lookups resolve against that themed context. The constructor reads
 * the MaterialCheckBox attributes and stores the useMaterialThemeColors flag.
 * setUseMaterialThemeColors and onAttachedToWindow then apply a tint list built from the theme's
 * activated, normal and surface colors. That list is built lazily and cached in themeTintList.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * Default style resource, used both for the overlay wrap and as the fallback style when the
     * attributes are read.
     */
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    private boolean useMaterialThemeColors;
    private ColorStateList themeTintList;

    /**
     * Row order must match the indexes of colorStates in getMaterialThemeColorsTintList. A
     * negative id means the state must be absent, and ColorStateList takes the first row that
     * matches.
     */
    private static final int[][] enabledStates =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        // Uses the theme's checkboxStyle attribute as the default style, as XML inflation does
        // through this two-argument constructor.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
                attrs,
                defStyleAttr);
        // getContext() returns the overlay-wrapped context passed to super, not the raw context
        // argument.
        Context themedContext = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        defStyleRes);

        // Only an explicit buttonTint value is passed to setButtonTintList. Without one, nothing is applied
        // here.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled after the last read, so the TypedArray must not be touched again.
        attributes.recycle();
    }

    // Tint colors for the checked/unchecked states, enabled and disabled, blended over the surface color.
    private ColorStateList getMaterialThemeColorsTintList() {
        // Once built, the list is reused, so theme colors are read only on the first call.
        if (themeTintList == null) {
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int controlNormalColor = MaterialColors.getColor(this, R.attr.colorControlNormal);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] colorStates = new int[enabledStates.length];
            // An alpha of 1f puts the activated color fully over the surface. The other rows let
            // the surface show through: 54% normal color when enabled and unchecked, and 38% for
            // both disabled rows.
            colorStates[0] = MaterialColors.layer(surface, controlActivated, 1f);
            colorStates[1] = MaterialColors.layer(surface, controlNormalColor, 0.54f);
            colorStates[2] = MaterialColors.layer(surface, controlNormalColor, 0.38f);
            colorStates[3] = MaterialColors.layer(surface, controlNormalColor, 0.38f);
            themeTintList = new ColorStateList(enabledStates, colorStates);
        }

        return themeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list is reapplied on attach only while the flag is set and getButtonTintList(this) returns null.
        // A non-null result is left as it is.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null)
            setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // The flag is stored first so onAttachedToWindow sees the latest value. Passing false
        // sends null through the same setButtonTintList call.
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors)
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        else
            CompoundButtonCompat.setButtonTintList(this, null);
    }
}
