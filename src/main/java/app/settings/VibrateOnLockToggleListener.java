/*
 * Keeps the vibrate-on-lock toggle and its dependent strength and upon rows in step. The toggle's
 * new state is written as a boolean to the fragment's shared preferences. The two rows change
 * their enabled state only in response to a toggle, never at construction, so their first state
 * has to be set elsewhere.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.OnToggleListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;

public final class VibrateOnLockToggleListener implements OnToggleListener {
    /**
     * The fragment is used only for its context when saving.
     */
    public final PersonalizationTabFragment fragment;
    public final SeekBarPreference strengthItem;
    public final ChoicePreference uponItem;

    public VibrateOnLockToggleListener(PersonalizationTabFragment fragment, SeekBarPreference strengthItem, ChoicePreference uponItem) {
        this.fragment = fragment;
        this.strengthItem = strengthItem;
        this.uponItem = uponItem;
    }

    /**
     * Saves the toggle state, then mirrors it onto the two dependent preferences.
     */
    @Override
    public final void onToggled(TogglePreference preference, boolean checked) {
        SharedPreferences pref = ScreenOffAndLockFragment.getPrefs(fragment.getContext());
        pref.edit().putBoolean("dc58c38c700882cb9a8b975e01671d4a", checked).apply();
        // The seek bar and choice preferences follow the toggle, so they can only be edited while
        // the stored flag is true.
        strengthItem.setEnabled(checked);
        uponItem.setEnabled(checked);
    }
}
