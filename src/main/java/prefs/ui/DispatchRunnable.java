/*
 * Deferred listener calls for the preference types: each preference creates instances with a fixed
 * kind and posts them to its handler, and run reads the preference's fields when it runs, not when
 * it was posted.
 */
package prefs.ui;

import android.media.MediaPlayer;

/**
 * Runs one of several deferred actions on its target, chosen by kind;
 * any unknown kind stops and releases a playing MediaPlayer.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 pair with TogglePreference (OnToggleListener), ChoicePreference,
        // ButtonPreference and TogglePreference (OnCheckedListener); a target of another class
        // makes the cast throw.
        switch (kind) {
            case 0:
                TogglePreference togglePreference = (TogglePreference) target;
                ((OnToggleListener) togglePreference.listener).onToggled(togglePreference, togglePreference.checked);
                return;
            case 1:
                ChoicePreference choicePreference = (ChoicePreference) target;
                // For example selectedIndex 2 reports entries[2] together with 2.
                choicePreference.listener.onItemSelected(choicePreference, choicePreference.entries[choicePreference.selectedIndex], choicePreference.selectedIndex);
                return;
            case 2:
                ButtonPreference buttonPreference = (ButtonPreference) target;
                buttonPreference.listener.onPressed(buttonPreference);
                return;
            case 3:
                TogglePreference checkedPreference = (TogglePreference) target;
                ((OnCheckedListener) checkedPreference.listener).onChecked(checkedPreference.checked);
                return;
            default:
                try {
                    // A player that is not playing is neither stopped nor released; an
                    // IllegalStateException from a player in an unusable state is swallowed.
                    if (((MediaPlayer) target).isPlaying()) {
                        ((MediaPlayer) target).stop();
                        ((MediaPlayer) target).release();
                        return;
                    }
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
