/*
 * Completes the overlay permission request from OverlayToggleListener. On grant it enables the
 * floating widget flag and refreshes the panel. On denial it clears the flag and unchecks the
 * switch.
 */
package settings;

import permission.PermissionCallback;
import prefs.ui.DividedSwitchPreference;
import util.AppState;

public final class OverlayPermissionCallback implements PermissionCallback {
    public final OverlayToggleListener owner;
    public final DividedSwitchPreference host;

    public OverlayPermissionCallback(OverlayToggleListener owner, DividedSwitchPreference feedback) {
        this.owner = owner;
        this.host = feedback;
    }

    @Override
    public void onResult(String result) {
        AppState.setFloatingWidgetEnabled(owner.fragment.getContext(), true);
        // The fragment's service may be null; the refresh is then skipped, but the flag above is
        // still saved.
        if (owner.fragment.service != null) owner.fragment.service.updateFloatingPanel();
    }

    @Override
    public void onFailure(String error) {
        AppState.setFloatingWidgetEnabled(owner.fragment.getContext(), false);
        host.setChecked(false);
    }
}
