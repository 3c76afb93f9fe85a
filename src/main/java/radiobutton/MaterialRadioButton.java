/*
 * Radio button that can tint its button from theme colours. The constructor applies an explicit
 * tint attribute and reads the theme-colours flag. Attaching to a window, or calling
 * setUseMaterialThemeColors(true), then applies a tint list that is built on first use and cached.
 */
package radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import attrs.Styleables;

import com.nordalin.android.screenlock.R;

import common.ThemeOverlay;

import compat.CompoundButtonTint;

import styling.ThemedAttributes;

import util.DpConverter;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int[][] enabledCheckedStates = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        // The context is wrapped before super, so the default style and theme overlay also apply
        // to the inherited setup.
        super(ThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        TypedArray attributes = ThemedAttributes.obtainStyledAttributes(themedContext, attributeSet, Styleables.radioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is an explicit button tint and index 1 is the theme-colours flag, following the
        // order of the styleable array.
        if (attributes.hasValue(0)) {
            CompoundButtonTint.setButtonTintList(this, DpConverter.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int activatedColor = DpConverter.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = DpConverter.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = DpConverter.getColor(this, R.attr.colorSurface);
            // Colours match the four state sets by index. The first gets the activated colour at
            // factor 1.0, the second gets the on-surface colour at 0.54, and the last two get the
            // on-surface colour at 0.38.
            int[][] states = enabledCheckedStates;
            int[] colors = new int[states.length];
            colors[0] = DpConverter.blend(1.0f, surfaceColor, activatedColor);
            colors[1] = DpConverter.blend(0.54f, surfaceColor, onSurfaceColor);
            colors[2] = DpConverter.blend(0.38f, surfaceColor, onSurfaceColor);
            colors[3] = DpConverter.blend(0.38f, surfaceColor, onSurfaceColor);
            // The list is cached, so later theme changes do not rebuild it.
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint that is already present wins; the theme list is applied only when no
        // tint is set.
        if (this.useMaterialThemeColors && CompoundButtonTint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        // Passing false clears any button tint, including one set from XML.
        CompoundButtonTint.setButtonTintList(this, enabled ? getMaterialThemeColorsTintList() : null);
    }
}
