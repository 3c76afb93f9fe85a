/*
 * Checkbox listener on the workaround tab that only persists the checkbox state to the shared
 * settings prefs. Unlike the switch handlers, it does not refresh the service.
 */
package app.settings;

import app.settings.ScreenOffAndLockFragment.WorkaroundTabFragment;
import prefs.ui.OnCheckedListener;

public final class BoostSensorsListener implements OnCheckedListener {

    public final WorkaroundTabFragment owner;

    public BoostSensorsListener(WorkaroundTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChecked(boolean checked) {
        // Stores the checkbox state under a fixed key. apply() writes in the background, so the
        // disk copy lags slightly.
        ScreenOffAndLockFragment.getPrefs(owner.getContext()).edit().putBoolean("0013b925f39462d2925316c88eae7c39", checked).apply();
    }
}
