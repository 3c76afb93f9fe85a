package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.OnToggleListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;

public final class PrefToggleListener implements OnToggleListener {
    public final PersonalizationTabFragment fragment;
    public final SeekBarPreference settings;
    public final ChoicePreference view;

    public PrefToggleListener(PersonalizationTabFragment fragment, SeekBarPreference settings, ChoicePreference view) {
        this.fragment = fragment;
        this.settings = settings;
        this.view = view;
    }

    /**
     * Saves the toggle state, then mirrors it onto the two dependent preferences.
     */
    @Override
    public final void onToggled(TogglePreference preference, boolean checked) {
        SharedPreferences pref = ScreenOffAndLockFragment.getPrefs(fragment.k());
        pref.edit().putBoolean("dc58c38c700882cb9a8b975e01671d4a", checked).apply();
        // The seek bar and choice preferences follow the toggle, so they can only be edited while
        // the stored flag is true.
        settings.setEnabled(checked);
        view.setEnabled(checked);
    }
}
