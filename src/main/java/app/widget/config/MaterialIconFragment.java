/*
 * Material icon style page: it inflates a layout holding a frame container and, on each start,
 * fills it with two button rows for the icon's background and foreground colors. Each row shows
 * the current color as a swatch and gets an IconColorListener whose type chooses which color it
 * edits.
 */
package app.widget.config;

import android.content.res.Resources;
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

public class MaterialIconFragment extends IconTypeFragment {

    /**
     * The rows are built only once the page's view exists.
     */
    public final void onStart() {
        super.onStart();
        if (getView() == null) return;

        // The group goes into the frameContainer view from the layout inflated in onCreateView;
        // customizer must already be set by IconPagerAdapter.
        ItemGroup group = ContainerBuilder.newGroup(0, new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer)));

        ButtonPreference background = new ButtonPreference(getString(R.string.material_icon_background));
        background.setSummary(getString(R.string.material_icon_background_description));
        // The swatch holds the color as it was when the page started.
        background.setIcon(new ColorDrawable(customizer.icon.backgroundColor));
        background.listener = new IconColorListener(this, background, 0);
        group.add(background);

        ButtonPreference foreground = new ButtonPreference(getString(R.string.material_icon_foreground));
        foreground.setSummary(getString(R.string.material_icon_foreground_description));
        foreground.setIcon(new ColorDrawable(customizer.icon.foregroundColor));
        // Type 1 reaches IconColorListener's default branch, the foreground color.
        foreground.listener = new IconColorListener(this, foreground, 1);
        group.add(foreground);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.ig_panel_frame_container, container, false);
    }

    public final CharSequence getTypeName(Resources resources) {
        return resources.getText(R.string.icon_type_material);
    }
}
