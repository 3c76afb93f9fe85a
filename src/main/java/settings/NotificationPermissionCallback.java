/*
 * Completes the notification permission request started by NotificationToggleListener. On grant it
 * saves the switch state under the fragment's preference key and shows the lock notification. On
 * failure it saves false and unchecks the switch, so the saved flag and the UI agree.
 */
package settings;

import permission.PermissionCallback;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import prefs.ui.DividedSwitchPreference;

public final class NotificationPermissionCallback implements PermissionCallback {
    public final NotificationToggleListener owner;
    public final boolean enabled;
    public final DividedSwitchPreference host;

    public NotificationPermissionCallback(NotificationToggleListener owner, boolean isChecked, DividedSwitchPreference preference) {
        this.owner = owner;
        this.enabled = isChecked;
        this.host = preference;
    }

    @Override
    public void onResult(String permission) {
        // enabled is the state captured when the switch changed; NotificationToggleListener builds
        // this callback only on its checked branch, so true is stored here.
        owner.fragment.prefs.edit().putBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", enabled).apply();
        ScreenOffNotificationFragment.showLockNotification(owner.fragment.getContext());
    }

    @Override
    public void onFailure(String error) {
        owner.fragment.prefs.edit().putBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false).apply();
        host.setChecked(false);
    }
}
