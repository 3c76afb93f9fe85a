/*
 * Starts the storage-permission chain when the unlock-sound toggle changes. onToggled builds a
 * PermissionRequest from the dialog title and the formatted explanation text, and gives it an
 * UnlockSoundReadCallback that carries this requester, the new toggle value and the toggle itself.
 * The stored setting is not touched here. The three row fields are kept so the later callbacks can
 * enable or disable fileItem, volumeItem and uponItem together.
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
 * Sound toggle listener for the two-step storage path. It asks for read access with the
 * explanation dialog, and UnlockSoundReadCallback then asks for write access.
 */
public final class UnlockSoundStorageRequester implements OnToggleListener {

    /**
     * The fragment supplies the context and strings; the write callback reaches it as
     * owner.owner.owner.
     */
    public final PersonalizationTabFragment owner;
    public final ButtonPreference fileItem;
    public final SeekBarPreference volumeItem;
    public final ChoicePreference uponItem;

    public UnlockSoundStorageRequester(PersonalizationTabFragment owner, ButtonPreference fileItem, SeekBarPreference volumeItem, ChoicePreference uponItem) {
        this.owner = owner;
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
        this.uponItem = uponItem;
    }

    @Override
    public final void onToggled(TogglePreference sender, boolean enabled) {
        PersonalizationTabFragment fragment = this.owner;
        Context context = fragment.getContext();
        String title = fragment.getString(R.string.permission_dialog_title);
        // The toggled value rides along the chain, so the setting changes only after both answers.
        new PermissionRequest(context, title, AppState.formatText(fragment.getString(R.string.permission_read_write_external_storage)),
                new UnlockSoundReadCallback(this, enabled, sender)).request("android.permission.READ_EXTERNAL_STORAGE");
    }
}
