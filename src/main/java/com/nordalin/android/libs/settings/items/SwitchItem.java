/*
 * Reuses all of CheckBoxItem's storage and click logic. Only the layout and the button view id
 * differ, so the switch layout must provide the same icon, title and summary ids.
 */
package com.nordalin.android.libs.settings.items;

import com.nordalin.android.screenlock.R;

/**
 * A CheckBoxItem shown with a switch.
 */
public class SwitchItem extends CheckBoxItem {

    public SwitchItem(String key, int titleRes) {
        super(key, titleRes);
    }

    @Override
    protected int getLayout() {
        return R.layout.com_nordalin_android_igprefs_prefs_switch;
    }

    @Override
    protected int getButtonId() {
        return R.id.igview_switch;
    }
}
