/*
 * Destroy callback that FloatingWidgetOpener parks in ObjectHolder. It reaches the switch and the
 * context only through that opener and its advanced-tab fragment.
 */
package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class FloatingWidgetStateOnDestroy implements DestroyCallback {

    public final FloatingWidgetOpener owner;

    public FloatingWidgetStateOnDestroy(FloatingWidgetOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy() {
        // When the panel closes, the switch is reset from the stored flag, which reads as false
        // when the key is absent.
        DividedSwitchPreference preference = this.owner.item;
        // The context comes from the fragment, which must still be attached when the panel closes.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        preference.setSwitchChecked(prefs.getBoolean("33b5c17fd53dca718af92ce2487efebf", false));
    }
}
