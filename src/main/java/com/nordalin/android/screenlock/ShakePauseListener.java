/*
 * Relaunches the services whenever the landscape pause setting is toggled, ignoring which item
 * changed and its new value.
 */
package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * A change of the landscape pause restarts the services, which read it again.
 */
final class ShakePauseListener implements SettingsItem.OnChangeListener {

    private final SettingsActivity activity;

    ShakePauseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        // The checked value is not passed on; only the activity goes along as context.
        SettingsActivity.startServices(activity);
    }
}
