/*
 * Keeps the vibration strength item's enabled state in step with the vibrate-on-lock switch and
 * touches no preferences.
 */
package com.nordalin.android.screenlock;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * The vibration strength can be chosen only while vibrate on lock is on.
 */
final class VibrateOnLockListener implements SettingsItem.OnChangeListener {

    private final SettingsItem strengthItem;

    VibrateOnLockListener(SettingsItem strengthItem) {
        this.strengthItem = strengthItem;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        // Only the enabled state changes; the strength already stored stays as it was.
        strengthItem.setEnabled(checked);
    }
}
