/*
 * Handles a press on the lock sound preference by opening a tone picker titled with the lock-sound
 * string. The picker starts on the stored lock sound's URI, or on nothing when none is stored. The
 * chosen tone goes to a LockSoundPickedHandler that holds this listener, and through it the
 * fragment and the pressed item.
 */
package settings;

import app.settings.LockSoundPickedHandler;
import sound.RingtoneResult;
import com.nordalin.android.libs.global.IGTonePicker;
import com.nordalin.android.screenlock.R;
import util.AppHelper;
import prefs.ui.ButtonPreference;
import prefs.ui.OnPressListener;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;

public final class LockSoundPressListener implements OnPressListener {
    public final PersonalizationTabFragment fragment;
    public final ButtonPreference item;

    public LockSoundPressListener(PersonalizationTabFragment fragment, ButtonPreference item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onPressed(ButtonPreference preference) {
        // A null result means no sound is stored, so the picker gets null instead of this code
        // reading uri from a null result.
        RingtoneResult result = AppHelper.getLockSound(fragment.getContext());

        // The chosen tone is handled by LockSoundPickedHandler, which gets this listener as its owner.
        IGTonePicker.launch(
                fragment.getContext(),
                fragment.getString(R.string.screenoffandlock_lock_sound_file),
                result != null ? result.uri.toString() : null,
                new LockSoundPickedHandler(this));
    }
}
