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

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TogglePreference togglePreference = (TogglePreference) obj;
                ((OnToggleListener) togglePreference.listener).onToggled(togglePreference.self, togglePreference.checked);
                return;
            case 1:
                ChoicePreference choicePreference = (ChoicePreference) obj;
                // selectedIndex must be a valid index into entries when this runs. Its starting
                // value of -1 would throw.
                choicePreference.listener.onItemSelected(choicePreference.self, choicePreference.entries[choicePreference.selectedIndex], choicePreference.selectedIndex);
                return;
            case 2:
                ButtonPreference buttonPreference = (ButtonPreference) obj;
                buttonPreference.listener.onPressed(buttonPreference.self);
                return;
            case 3:
                TogglePreference checkedPreference = (TogglePreference) obj;
                ((OnCheckedListener) checkedPreference.listener).onChecked(checkedPreference.checked);
                return;
            default:
                // A player that is not playing is neither stopped nor released. An
                // IllegalStateException from the player is swallowed.
                try {
                    if (((MediaPlayer) obj).isPlaying()) {
                        ((MediaPlayer) obj).stop();
                        ((MediaPlayer) obj).release();
                        return;
                    }
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
