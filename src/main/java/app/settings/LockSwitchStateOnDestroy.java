package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class LockSwitchStateOnDestroy implements DestroyCallback {

    public final ScreenOffOpener owner;
    public final DividedSwitchPreference callback;

    public LockSwitchStateOnDestroy(ScreenOffOpener owner, DividedSwitchPreference callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onDestroy() {
        // Runs when the shake lock panel closes. It re-reads the key LockSwitchHandler writes,
        // defaulting to off, so the switch matches storage.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        boolean checked = prefs.getBoolean("69b3a891b5596695bc903ed0cb87a064", false);
        this.callback.setSwitchChecked(checked);
    }
}
