/*
 * Destroy callback that ShakeLockOpener registers. It keeps the clicked switch and reaches prefs
 * through the opener's advanced-tab fragment.
 */
package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class ShakeStateOnDestroy implements DestroyCallback {

    public final ShakeLockOpener owner;
    public final DividedSwitchPreference item;

    public ShakeStateOnDestroy(ShakeLockOpener owner, DividedSwitchPreference item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onDestroy() {
        // Runs when the shake lock panel closes. It re-reads the key ShakeSwitchHandler writes,
        // defaulting to off, so the switch matches storage.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        boolean checked = prefs.getBoolean("69b3a891b5596695bc903ed0cb87a064", false);
        // Example: if the panel turned shake lock on, the key reads true and the switch shows on.
        // An absent key gives off.
        this.item.setSwitchChecked(checked);
    }
}
