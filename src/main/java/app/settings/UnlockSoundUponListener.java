/*
 * Saves the chosen unlock-sound option when a ChoicePreference item is picked. The summary shows
 * the picked label, and the item's index is written to the fragment's shared preferences with
 * apply.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;

public final class UnlockSoundUponListener implements OnChoiceSelectedListener {

    public final PersonalizationTabFragment owner;

    public UnlockSoundUponListener(PersonalizationTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence label, int index) {
        // Stores the position, not the label. Reordering the choices changes what already stored
        // indexes mean.
        preference.setSummary(label.toString());
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.getContext());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putInt("563ec46e90e5f2f8f20e7e817489ce26", index).apply();
    }
}
