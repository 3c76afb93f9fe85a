/*
 * Toggle listener for the unlock sound that requests READ_MEDIA_AUDIO once and leaves the outcome
 * to UnlockSoundMediaCallback. It keeps the file, volume and upon items so that callback can
 * enable or disable them through owner. READ_MEDIA_AUDIO is the Android 13 permission for reading
 * audio files.
 */
package app.settings;

import android.content.Context;

import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import com.nordalin.android.screenlock.R;
import permission.PermissionRequest;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.OnToggleListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import util.AppState;

/**
 * Sound toggle listener that asks for READ_MEDIA_AUDIO in one step. It reuses the read/write
 * storage explanation text.
 */
public final class UnlockSoundMediaRequester implements OnToggleListener {

    public final PersonalizationTabFragment owner;
    public final ButtonPreference fileItem;
    public final SeekBarPreference volumeItem;
    public final ChoicePreference uponItem;

    public UnlockSoundMediaRequester(PersonalizationTabFragment owner, ButtonPreference fileItem, SeekBarPreference volumeItem, ChoicePreference uponItem) {
        this.owner = owner;
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
        this.uponItem = uponItem;
    }

    @Override
    public final void onToggled(TogglePreference sender, boolean enabled) {
        PersonalizationTabFragment fragment = this.owner;
        Context context = fragment.getContext();
        // A title and a formatted message are passed with this request, unlike the untitled
        // follow-up requests in the storage chains.
        String title = fragment.getString(R.string.permission_dialog_title);
        // The toggled value and sender go to UnlockSoundMediaCallback, so the setting and dependent
        // items change only after the user answers.
        new PermissionRequest(context, title, AppState.formatText(fragment.getString(R.string.permission_read_write_external_storage)),
                new UnlockSoundMediaCallback(this, enabled, sender)).request("android.permission.READ_MEDIA_AUDIO");
    }
}
