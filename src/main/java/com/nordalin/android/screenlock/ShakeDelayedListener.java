/*
 * Change handler that ignores the new value and restarts the services through
 * SettingsActivity.startServices, so they read the stored delay setting again.
 */
package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * A change of the shake delay restarts the services, which read it again.
 */
final class ShakeDelayedListener implements SettingsItem.OnChangeListener {

    private final SettingsActivity activity;

    ShakeDelayedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        SettingsActivity.startServices(activity);
    }
}
