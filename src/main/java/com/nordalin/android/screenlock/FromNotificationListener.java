/*
 * Change handler that starts ScreenLockNotification whatever the new value is. That activity then
 * decides whether to post or remove the notification.
 */
package com.nordalin.android.screenlock;

import android.content.Intent;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Turning the lock notification on or off lets ScreenLockNotification post or remove it.
 */
final class FromNotificationListener implements SettingsItem.OnChangeListener {

    private final SettingsActivity activity;

    FromNotificationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(SettingsItem item, boolean checked) {
        Intent intent = new Intent(activity, ScreenLockNotification.class);
        // NO_HISTORY keeps the activity off the back stack once it is left, and NO_ANIMATION
        // suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
