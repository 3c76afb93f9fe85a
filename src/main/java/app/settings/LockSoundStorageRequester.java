/*
 * Toggle listener for the lock sound that holds the file, volume and upon items, so the last link
 * of the permission chain can enable or disable them. Each toggle starts a fresh chain:
 * READ_EXTERNAL_STORAGE here, WRITE_EXTERNAL_STORAGE in LockSoundReadCallback, and the final state
 * in LockSoundWriteCallback, which reaches these fields back through owner.
 */
package app.settings;

import androidx.fragment.app.Fragment;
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
 * Sound toggle listener that first asks for read storage access with an explanation dialog. The
 * toggled value and sender travel through the callback chain, so nothing changes until the
 * permission answers arrive.
 */
public final class LockSoundStorageRequester implements OnToggleListener {

    public final PersonalizationTabFragment owner;
    /**
     * Also serves as the picker trigger: LockSoundWriteCallback clicks this item's view when no
     * lock sound is saved.
     */
    public final ButtonPreference fileItem;
    public final SeekBarPreference volumeItem;
    public final ChoicePreference uponItem;

    public LockSoundStorageRequester(PersonalizationTabFragment owner, ButtonPreference fileItem, SeekBarPreference volumeItem, ChoicePreference uponItem) {
        this.owner = owner;
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
        this.uponItem = uponItem;
    }

    @Override
    public final void onToggled(TogglePreference sender, boolean enabled) {
        // Strings are resolved through this fragment, so it must be attached when the toggle
        // fires.
        Fragment fragment = this.owner;
        // The later write request passes no title or message, so only this first request shows the
        // explanation.
        new PermissionRequest(fragment.getContext(), fragment.getString(R.string.permission_dialog_title),
                AppState.formatText(fragment.getString(R.string.permission_read_write_external_storage)),
                new LockSoundReadCallback(this, enabled, sender)).request("android.permission.READ_EXTERNAL_STORAGE");
    }
}
