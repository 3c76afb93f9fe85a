/*
 * Handles a choice in the upon list: it relabels the list with the chosen text and writes the
 * chosen position into the screen-off-and-lock preferences. apply() returns at once and the write
 * finishes in the background.
 */
package settings;

import app.settings.ScreenOffAndLockFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;

public final class LockSoundUponListener implements OnChoiceSelectedListener {
    public final PersonalizationTabFragment fragment;

    public LockSoundUponListener(PersonalizationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ChoicePreference preference, CharSequence text, int position) {
        // The summary shows the selected label.
        preference.setSummary(text.toString());

        // The index is stored, not the text, so reordering the choices changes what saved values
        // mean.
        ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putInt("4c5981f5eebddcc2b8f9e2d375650a49", position).apply();
    }
}
