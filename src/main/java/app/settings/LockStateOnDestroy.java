package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class LockStateOnDestroy implements DestroyCallback {

    public final AccessibilityStepAction owner;

    public LockStateOnDestroy(AccessibilityStepAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy() {
        // When the panel closes, the switch is reset from the stored flag, which reads as false
        // when the key is absent.
        DividedSwitchPreference preference = this.owner.callback;
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        preference.setSwitchChecked(prefs.getBoolean("33b5c17fd53dca718af92ce2487efebf", false));
    }
}
