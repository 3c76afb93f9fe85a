package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class LockToggleStateOnDestroy implements DestroyCallback {

    public final LockSettingsOpener owner;
    public final DividedSwitchPreference callback;

    public LockToggleStateOnDestroy(LockSettingsOpener owner, DividedSwitchPreference callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onDestroy() {
        // Runs when the OnDesk panel closes. It re-reads the key LockToggleHandler writes,
        // defaulting to off, so the switch matches storage.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        boolean checked = prefs.getBoolean("343b563d58f727f97ed9378632599325", false);
        this.callback.setSwitchChecked(checked);
    }
}
