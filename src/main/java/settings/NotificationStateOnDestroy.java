/*
 * Brings a switch back in line with storage after the notification screen closes. It reads the
 * stored flag through the opener's fragment prefs, so the fragment must still hold them at that
 * point.
 */
package settings;

import prefs.ui.DividedSwitchPreference;
import app.ui.DestroyCallback;

public final class NotificationStateOnDestroy implements DestroyCallback {
    public final NotificationMakerOpener owner;
    public final DividedSwitchPreference host;

    public NotificationStateOnDestroy(NotificationMakerOpener owner, DividedSwitchPreference host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void onDestroy() {
        // Uses the same key NotificationPermissionCallback writes and defaults to false, so the
        // switch shows the stored state.
        boolean currentState = owner.fragment.prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false);
        host.setChecked(currentState);
    }
}
