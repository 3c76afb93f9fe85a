/*
 * Records which vibration option the user picked. The summary shows the picked label, and the
 * index goes into the fragment's shared preferences with apply.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;

public final class VibrationUponListener implements OnChoiceSelectedListener {
    public final PersonalizationTabFragment fragment;

    public VibrationUponListener(PersonalizationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence selection, int index) {
        // The summary is updated before saving, so the row shows the choice even though the disk
        // write finishes later.
        preference.setSummary(selection.toString());
        final SharedPreferences pref = ScreenOffAndLockFragment.getPrefs(fragment.getContext());
        // Stores the position of the chosen item, not its text, so the saved value does not depend
        // on label wording.
        pref.edit().putInt("60e3767fed14008f7dec12a1108c98da", index).apply();
    }
}
