/*
 * Press listener on the unlock sound file button. It launches IGTonePicker with a title string,
 * the saved sound's URI and an UnlockSoundPickedHandler bound to this listener.
 * AppState.getUnlockSound supplies the saved sound, and the handler later reads item and owner
 * back from here.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import sound.RingtoneResult;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import com.nordalin.android.libs.global.IGTonePicker;
import com.nordalin.android.screenlock.R;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;
import util.AppState;

public final class UnlockSoundPressListener implements OnPressListener {

    public final PersonalizationTabFragment owner;
    /**
     * The picked handler writes this button's summary, not the sender's.
     */
    public final ButtonPreference item;

    public UnlockSoundPressListener(PersonalizationTabFragment owner, ButtonPreference item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onPressed(ButtonPreference sender) {
        Fragment fragment = this.owner;
        RingtoneResult state = AppState.getUnlockSound(fragment.getContext());
        // Passes the saved sound's URI as the current value, or null when none is saved. The pick
        // comes back through UnlockSoundPickedHandler, which updates this button's summary.
        IGTonePicker.launch(fragment.getContext(), fragment.getString(R.string.screenoffandlock_unlock_sound_file), state != null ? state.uri.toString() : null, new UnlockSoundPickedHandler(this));
    }

}
