package app.settings;

import permission.PermissionCallback;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import util.AppHelper;
import prefs.ui.DividedSwitchPreference;

public final class WriteSettingsCallback implements PermissionCallback {
    public final WriteSettingsRequest owner;
    public final DividedSwitchPreference request;

    public WriteSettingsCallback(WriteSettingsRequest owner, DividedSwitchPreference request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * On grant the flag is stored as true, and the lock notification is shown only if its own
     * setting is already on.
     */
    @Override
    public final void onResult(String value) {
        owner.activity.prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", true).apply();
        if (owner.activity.prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false)) {
            ScreenOffNotificationFragment.showLockNotification(owner.activity.context);
        }
        AppHelper.logEvent(owner.activity.getContext(), "write_settings_granted");
    }

    @Override
    public final void onFailure(String value) {
        owner.activity.prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", false).apply();
        // Denial unticks the switch so the screen does not show a refused permission as on.
        request.setChecked(false);
        AppHelper.logEvent(owner.activity.getContext(), "write_settings_denied");
    }
}
