/*
 * Handles the floating widget switch. Turning it on asks for the draw-over-other-apps permission
 * through a dialog whose message is the markup-formatted permission text with the app name filled
 * in. OverlayPermissionCallback then applies the result. Turning it off needs no permission, so
 * the flag is saved and the panel refreshed right here.
 */
package settings;

import com.nordalin.android.screenlock.R;
import util.DensityUtil;
import permission.PermissionRequest;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchChangeListener;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import util.AppState;

public final class OverlayToggleListener implements OnSwitchChangeListener {
    public final AdvancedTabFragment fragment;

    public OverlayToggleListener(AdvancedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(DividedSwitchPreference preference, boolean isChecked) {
        if (isChecked) {
            PermissionRequest request = new PermissionRequest(
                    fragment.context,
                    fragment.getString(R.string.permission_dialog_title),
                    DensityUtil.fromMarkup(fragment.getString(R.string.permission_system_alert_window, fragment.getString(R.string.app_name))),
                    new OverlayPermissionCallback(this, preference)
            );
            request.request("android.permission.SYSTEM_ALERT_WINDOW");
        } else {
            // isChecked is always false on this branch, so this only ever disables the widget; the
            // null check covers a fragment without a service.
            AppState.setFloatingWidgetEnabled(fragment.getContext(), isChecked);
            if (fragment.service != null) fragment.service.updateFloatingPanel();
        }
    }
}
