/*
 * Handles the unlock-sound volume slider. Each drag step shows the value as a percentage, stores
 * it, and, when the fragment has a service, plays the sound so the user hears the new level.
 * Committing only refreshes the summary.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.SeekBarListener;
import prefs.ui.SeekBarPreference;

public final class UnlockVolumeSeekListener implements SeekBarListener {

    public final PersonalizationTabFragment owner;

    public UnlockVolumeSeekListener(PersonalizationTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(SeekBarPreference preference, int value) {
        // A value of 40 shows as "40%".
        preference.setSummary("" + value + '%');
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(owner.getContext());
        prefs.edit().putInt("171286a165eace18f389f1c0c29140c0", value).apply();
        if (owner.service != null) owner.service.playOnSound();
    }

    @Override
    public final void onValueCommitted(SeekBarPreference preference, int value) {
        preference.setSummary("" + value + '%');
    }
}
