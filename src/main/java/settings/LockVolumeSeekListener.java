/*
 * Handles the lock volume bar. Every change updates the percent summary, stores the value and,
 * when the fragment has a service, plays the screen-off sound so the new volume can be heard. The
 * final value on release only relabels the bar.
 */
package settings;

import app.settings.ScreenOffAndLockFragment;
import prefs.ui.SeekBarListener;
import prefs.ui.SeekBarPreference;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;

public final class LockVolumeSeekListener implements SeekBarListener {
    public final PersonalizationTabFragment fragment;

    public LockVolumeSeekListener(PersonalizationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(SeekBarPreference seekBarPreference, int value) {
        // Shown as a percentage, for example 40 becomes "40%".
        seekBarPreference.setSummary(value + "%");

        // Saved on every change, not only on commit, so the service refreshes while the bar is
        // dragged.
        ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putInt("5b04d3c19807ec4335ab909f6737dabb", value).apply();
        // With no service, the value is still saved; only the sound is skipped.
        if (fragment.service != null) fragment.service.playOffSound();
    }

    @Override
    public void onValueCommitted(SeekBarPreference seekBarPreference, int value) {
        // Commit only updates the label, because the value is already saved.
        seekBarPreference.setSummary(value + "%");
    }
}
