package settings;

import com.nordalin.android.screenlock.R;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import permission.PermissionRequest;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchChangeListener;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;

public final class NotificationToggleListener implements OnSwitchChangeListener {
    public final GeneralTabFragment fragment;

    public NotificationToggleListener(GeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(DividedSwitchPreference preference, boolean isChecked) {
        // Turning on requests POST_NOTIFICATIONS. The flag is saved and the notification shown
        // only in the callback's grant path.
        if (isChecked) {
            new PermissionRequest(
                    fragment.getContext(),
                    fragment.getString(R.string.permission_dialog_title),
                    fragment.getString(R.string.permission_send_notification),
                    new NotificationPermissionCallback(this, isChecked, preference)
            ).request("android.permission.POST_NOTIFICATIONS");
        } else {
            // Turning off cancels the notification and stores the flag as off, so the service does
            // not post it again and the switch shows off on return.
            fragment.prefs.edit().putBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false).apply();
            ScreenOffNotificationFragment.cancelLockNotification(fragment.getContext());
        }
    }
}
