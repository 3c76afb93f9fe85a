/*
 * Restarts the services through SettingsActivity.startServices whenever the home-screen-only
 * option is toggled, in either direction.
 */
package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * A change of the home-screen-only option restarts the services, which read it again.
 */
final class SpecialServiceHomeListener implements SettingsItem.OnChangeListener {

    private final SettingsActivity activity;

    SpecialServiceHomeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        // The new checked state is not forwarded; only the activity goes along.
        SettingsActivity.startServices(activity);
    }
}
