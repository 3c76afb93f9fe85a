/*
 * Opens ever broader system settings screens on a press until one starts: first the notification
 * channel page for this app's persistent service channel, then the app details page, then the full
 * list of apps. Each fallback runs only when the previous startActivity throws
 * ActivityNotFoundException. Every intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;
import app.settings.ScreenOffAndLockFragment.WorkaroundTabFragment;

public final class NotificationSettingsOpener implements OnPressListener {
    public final WorkaroundTabFragment fragment;

    public NotificationSettingsOpener(WorkaroundTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPressed(ButtonPreference preference) {
        try {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context.getPackageName());
            // The channel page needs both the package and the channel ID to know which app's
            // channel to show.
            intent.putExtra("android.provider.extra.CHANNEL_ID", "ScreenOffAndLockServicePersistent");
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package: scheme URI names the app whose details page is opened.
                Uri uri = Uri.parse("package:" + fragment.context.getPackageName());
                intent.setData(uri);

                fragment.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                //For Apps
                Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // This is the last fallback; an ActivityNotFoundException here is not caught and
                // propagates to the caller.
                fragment.startActivity(intent);
            }
        }
    }
}
