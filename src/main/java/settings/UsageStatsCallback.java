/*
 * Completes a usage-stats permission request from HomeScreenOnlyListener. On grant it saves the
 * flag as on. On denial it saves it off, unchecks the toggle and enables the owner's host
 * preference.
 */
package settings;

import permission.PermissionCallback;
import prefs.ui.TogglePreference;
import util.AppState;

public final class UsageStatsCallback implements PermissionCallback {
    public final HomeScreenOnlyListener owner;

    public final TogglePreference host;

    public UsageStatsCallback(HomeScreenOnlyListener owner, TogglePreference feedback) {
        this.owner = owner;
        this.host = feedback;
    }

    @Override
    public void onResult(String result) {
        // On grant only the saved flag changes; neither preference is touched.
        AppState.setUsageStatsEnabled(owner.fragment.getContext(), true);
    }

    @Override
    public void onFailure(String error) {
        AppState.setUsageStatsEnabled(owner.fragment.getContext(), false);
        host.setChecked(false);
        owner.host.setEnabled(true);
    }
}
