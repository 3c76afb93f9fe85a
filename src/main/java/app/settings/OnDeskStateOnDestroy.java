/*
 * Destroy callback holding the on-desk switch and its OnDeskOpener. The opener's advanced-tab
 * fragment supplies the context for reading prefs.
 */
package app.settings;

import android.content.SharedPreferences;

import app.ui.DestroyCallback;
import prefs.ui.DividedSwitchPreference;

public final class OnDeskStateOnDestroy implements DestroyCallback {

    public final OnDeskOpener owner;
    /**
     * The exact switch that was clicked, captured anew on each click.
     */
    public final DividedSwitchPreference item;

    public OnDeskStateOnDestroy(OnDeskOpener owner, DividedSwitchPreference item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onDestroy() {
        // Runs when the OnDesk panel closes. It re-reads the key OnDeskSwitchHandler writes,
        // defaulting to off, so the switch matches storage.
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.owner.getContext());
        boolean checked = prefs.getBoolean("343b563d58f727f97ed9378632599325", false);
        // Example: if the panel left the key true, the switch shows on; if the panel never wrote
        // the key, it shows off.
        this.item.setSwitchChecked(checked);
    }
}
