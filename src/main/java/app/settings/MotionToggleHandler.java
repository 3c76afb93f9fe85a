/*
 * Checkbox listener on the advanced tab for the motion trigger setting. It saves the checked
 * state, then asks the owner's service, if one is bound, to re-apply its motion trigger.
 * updateMotionTrigger takes no argument, so the new state reaches it only through the saved prefs.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import prefs.ui.OnCheckedListener;

public final class MotionToggleHandler implements OnCheckedListener {

    public final AdvancedTabFragment owner;

    public MotionToggleHandler(AdvancedTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChecked(boolean checked) {
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.getContext());
        // The value is saved before the refresh so the service picks it up. The service must be
        // bound to be refreshed; unbound, the value waits for its next start.
        prefs.edit().putBoolean("95fdedf640b2753c9c06ab0f6511c509", checked).apply();
        if (this.owner.service != null) this.owner.service.updateMotionTrigger();
    }
}
