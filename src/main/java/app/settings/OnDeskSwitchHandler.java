/*
 * Change listener for the toggle part of the on-desk switch. It saves the new state under the key
 * OnDeskStateOnDestroy reads, then asks a bound service to re-apply its tilt hold.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchChangeListener;

public final class OnDeskSwitchHandler implements OnSwitchChangeListener {

    public final AdvancedTabFragment owner;

    public OnDeskSwitchHandler(AdvancedTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSwitchChanged(DividedSwitchPreference sender, boolean checked) {
        // apply updates the in-memory prefs at once and writes them to disk later.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.getContext());
        // The value is saved before the refresh so the service reads the new value. The service
        // must be bound to be refreshed; unbound, the value waits for its next start.
        prefs.edit().putBoolean("343b563d58f727f97ed9378632599325", checked).apply();
        if (this.owner.service != null) this.owner.service.updateTiltHold();
    }
}
