/*
 * Click handler that builds a shortcut broadcast. The inner intent is what the shortcut starts,
 * and the outer intent carries it with the app name as label and the lock-now drawable as icon.
 */
package com.nordalin.android.screenlock;

import android.content.Intent;
import android.os.Parcelable;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Asks the home screen to add a shortcut that opens ScreenLockLauncher, which locks at once.
 */
final class CreateShortcutListener implements SettingsItem.OnClickListener {

    private final SettingsActivity activity;

    CreateShortcutListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SettingsItem item) {
        Intent shortcutIntent = new Intent(activity, ScreenLockLauncher.class);

        // This broadcast action is handled by home-screen apps that support it. Nothing comes back
        // to say whether the shortcut was added.
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        // ShortcutIconResource names the icon by package and resource, so the home screen loads it
        // from this app.
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), R.drawable.ic_locknow);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        activity.getApplicationContext().sendBroadcast(intent);
    }
}
