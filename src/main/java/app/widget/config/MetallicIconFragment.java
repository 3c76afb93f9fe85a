/*
 * Metallic icon style page: on each start it fills the inflated frame container with four rows for
 * the tint color, an inverse toggle, and the ring and bar colors. Rows show current values from
 * the shared customizer.icon, and color presses go to MetallicColorListener with types 0, 1 and 2.
 */
package app.widget.config;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.graphics.drawable.ColorDrawable;

import com.nordalin.android.screenlock.R;

import prefs.ui.ContainerBuilder;

import prefs.ui.FrameContainer;

import app.parcel.creators.ItemGroup;


import prefs.ui.ButtonPreference;
import prefs.ui.TogglePreference;

public class MetallicIconFragment extends IconTypeFragment {

    /**
     * The rows are built only once the page's view exists.
     */
    public final void onStart() {
        super.onStart();
        if (getView() == null) return;

        ItemGroup group = ContainerBuilder.newGroup(0, new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer)));

        ButtonPreference background = new ButtonPreference(getString(R.string.metallic_icon_background));
        background.setSummary(getString(R.string.metallic_icon_background_description));
        // Swatch of metalBackgroundColor, the color IconDrawable uses to tint the metal texture.
        background.setIcon(new ColorDrawable(customizer.icon.metalBackgroundColor));
        background.listener = new MetallicColorListener(this, background, 0);
        group.add(background);

        TogglePreference backColor = new TogglePreference(getString(R.string.metallic_icon_background_inverse), 0);
        backColor.setSummary(getString(R.string.metallic_icon_background_inverse_description));
        // The icon shows black while the inverse flag is on and white while off, and the checked
        // state starts from the same flag.
        backColor.setIcon(new ColorDrawable(customizer.icon.metalBackgroundColorInverse ? Color.BLACK : Color.WHITE));
        backColor.setChecked(customizer.icon.metalBackgroundColorInverse);
        // Type 0 is passed to InverseBackgroundListener for this toggle.
        backColor.listener = new InverseBackgroundListener(this, backColor, 0);
        group.add(backColor);

        ButtonPreference foreground = new ButtonPreference(getString(R.string.metallic_icon_power_circle_color));
        foreground.setSummary(getString(R.string.metallic_icon_power_circle_color_description));
        // Only index 1 of each gradient is shown and edited here; index 0, the color at the top of
        // the gradient, keeps its value.
        foreground.setIcon(new ColorDrawable(customizer.icon.foregroundCircleGradient[1]));
        foreground.listener = new MetallicColorListener(this, foreground, 1);
        group.add(foreground);

        ButtonPreference lineForeground = new ButtonPreference(getString(R.string.metallic_icon_power_line_color));
        lineForeground.setSummary(getString(R.string.metallic_icon_power_line_color_description));
        lineForeground.setIcon(new ColorDrawable(customizer.icon.foregroundLineGradient[1]));
        // Type 2 falls to MetallicColorListener's default branch, the bar gradient.
        lineForeground.listener = new MetallicColorListener(this, lineForeground, 2);
        group.add(lineForeground);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Both style pages inflate this layout, which must contain the frameContainer view used in
        // onStart.
        return layoutInflater.inflate(R.layout.ig_panel_frame_container, container, false);
    }

    public final CharSequence getTypeName(Resources resources) {
        return resources.getText(R.string.icon_type_metallic);
    }
}
