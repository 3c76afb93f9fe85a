/*
 * Click handler for the preview row of SettingsActivity. It opens ScreenLockLauncher with a
 * boolean extra set to true and ignores the clicked item.
 */
package com.nordalin.android.screenlock;

import android.content.Intent;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Plays the chosen animation without locking: ScreenLockLauncher passes the preview flag on to
 * the lock screen it opens.
 */
final class AnimationPreviewListener implements SettingsItem.OnClickListener {

    private final SettingsActivity activity;

    AnimationPreviewListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        Intent intent = new Intent(activity, ScreenLockLauncher.class);
        // The extra's name must match the one ScreenLockLauncher reads.
        intent.putExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", true);
        activity.startActivity(intent);
    }
}
