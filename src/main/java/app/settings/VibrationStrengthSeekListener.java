/*
 * Turns slider positions into a vibration length in milliseconds. It keeps the row's two labels,
 * the stored preference and AppState's copy of the length in agreement.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import prefs.ui.SeekBarListener;
import prefs.ui.SeekBarPreference;
import util.AppState;

public final class VibrationStrengthSeekListener implements SeekBarListener {

    public final PersonalizationTabFragment owner;

    public VibrationStrengthSeekListener(PersonalizationTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(SeekBarPreference preference, int value) {
        // Summary and description both show the value in milliseconds, so 250 becomes "250 ms".
        // The int is widened to long and stored with putLong, so readers must use getLong.
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(" ms");
        preference.setSummary(builder.toString());
        // Widening to long cannot lose any value, so every int from the slider is stored exactly.
        long length = value;
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(this.owner.getContext());
        prefs.edit().putLong("4d56f82e051046914dc8337b0b6e091a", length).apply();
        // A fresh builder is needed because the first one already holds the summary text. Reusing
        // it would give "250 ms250 ms".
        builder = new StringBuilder();
        builder.append(value);
        builder.append(" ms");
        preference.setDescription(builder.toString());
        Context context = this.owner.getContext();
        // The length is saved and passed to setVibrationLength on every drag step. Commit only redraws
        // the labels.
        AppState.setVibrationLength(context, length);
    }

    @Override
    public final void onValueCommitted(SeekBarPreference preference, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(" ms");
        preference.setSummary(builder.toString());
        builder = new StringBuilder();
        builder.append(value);
        builder.append(" ms");
        preference.setDescription(builder.toString());
    }
}
