/*
 * Keeps the shake-to-lock screen consistent. The two dependent options follow the switch, and
 * every change, in either direction, launches ScreenLockNotification, which starts or stops the
 * shake service.
 */
package com.nordalin.android.screenlock;

import android.content.Intent;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Turning shake to lock on or off enables or disables its two options, and lets
 * ScreenLockNotification start or stop the shake service.
 */
final class ShakeToLockChangeListener implements SettingsItem.OnChangeListener {

    private final SettingsActivity activity;
    private final SettingsItem delayedItem;
    private final SettingsItem pauseItem;

    ShakeToLockChangeListener(SettingsActivity activity, SettingsItem delayedItem, SettingsItem pauseItem) {
        this.activity = activity;
        this.delayedItem = delayedItem;
        this.pauseItem = pauseItem;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        // Both options follow the new state, so neither can be edited while shake to lock is off.
        delayedItem.setEnabled(checked);
        pauseItem.setEnabled(checked);

        Intent intent = new Intent(activity, ScreenLockNotification.class);
        // NEW_TASK and NO_HISTORY keep the launched screen out of the back stack, and NO_ANIMATION
        // avoids a visible transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
