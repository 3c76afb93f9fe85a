/*
 * Reacts to the home-screen-only toggle. Turning it on asks for usage-stats access through a
 * PermissionRequest with a UsageStatsCallback. Turning it off stores false at once. Either way,
 * host is then enabled only when the toggle ends up off.
 */
package settings;

import com.nordalin.android.screenlock.R;
import util.DensityUtil;
import permission.PermissionRequest;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;
import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import util.AppState;

public final class HomeScreenOnlyListener implements OnToggleListener {
    public final AdvancedTabFragment fragment;

    public final DividedSwitchPreference host;

    public HomeScreenOnlyListener(AdvancedTabFragment fragment, DividedSwitchPreference controller) {
        this.fragment = fragment;
        this.host = controller;
    }

    @Override
    public void onToggled(TogglePreference preference, boolean isChecked) {
        // Turning on needs the usage-stats permission. The flag is set only by UsageStatsCallback
        // once access is granted.
        if (isChecked) {
            PermissionRequest request = new PermissionRequest(
                    fragment.context,
                    fragment.getString(R.string.permission_dialog_title),
                    DensityUtil.fromMarkup(fragment.getString(R.string.permission_package_usage_stats, fragment.getString(R.string.app_name))),
                    new UsageStatsCallback(this, preference)
            );
            // When access is already held, request() calls the callback synchronously, so that
            // callback runs before host.setEnabled below.
            request.request("android.permission.PACKAGE_USAGE_STATS");
        } else {
            // Turning off needs no permission, and isChecked is false here.
            AppState.setUsageStatsEnabled(fragment.getContext(), isChecked);
        }

        // Runs before any permission result. UsageStatsCallback.onFailure re-enables host if
        // access is refused.
        host.setEnabled(!isChecked);
    }
}
