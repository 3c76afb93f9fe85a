/*
 * Handles the outcome of a write-settings permission request. On grant it stores true under a
 * preference key, shows the lock notification when a second stored flag is set, and logs an event.
 * On denial it stores false, unchecks the switch and logs.
 */
package app.settings;

import permission.PermissionCallback;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import util.AppHelper;
import prefs.ui.DividedSwitchPreference;

public final class WriteSettingsCallback implements PermissionCallback {
    public final WriteSettingsRequest owner;
    public final DividedSwitchPreference item;

    public WriteSettingsCallback(WriteSettingsRequest owner, DividedSwitchPreference item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onResult(String value) {
        owner.fragment.prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", true).apply();
        if (owner.fragment.prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false)) {
            ScreenOffNotificationFragment.showLockNotification(owner.fragment.context);
        }
        AppHelper.logEvent(owner.fragment.getContext(), "write_settings_granted");
    }

    @Override
    public final void onFailure(String value) {
        owner.fragment.prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", false).apply();
        // Unchecking keeps the switch in step with the false value just stored.
        item.setChecked(false);
        AppHelper.logEvent(owner.fragment.getContext(), "write_settings_denied");
    }
}
