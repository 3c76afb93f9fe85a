/*
 * Toggle listener for the lock sound. Every change goes through a READ_MEDIA_AUDIO request. Its
 * callback gets this requester, for the fragment and the rows, plus the new state and the toggle.
 * Nothing is stored here: LockSoundMediaCallback writes the setting. A new request and a new
 * callback are built on every toggle. If the permission is already held, the callback runs before
 * onToggled returns; otherwise it runs after the permission screen answers on the bus.
 */
package settings;

import com.nordalin.android.screenlock.R;
import util.DensityUtil;
import permission.PermissionRequest;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.OnToggleListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;

/**
 * Keeps the tone, volume and uponItem rows so LockSoundMediaCallback can enable them with the
 * toggle.
 */
public final class LockSoundMediaRequester implements OnToggleListener {
    public final PersonalizationTabFragment fragment;
    public final ButtonPreference fileItem;
    public final SeekBarPreference volumeItem;
    /**
     * These must be the very entries shown on screen, because the callback enables them and
     * prepares fileItem's row.
     */
    public final ChoicePreference uponItem;

    public LockSoundMediaRequester(PersonalizationTabFragment fragment, ButtonPreference fileItem, SeekBarPreference volumeItem, ChoicePreference uponItem) {
        this.fragment = fragment;
        this.fileItem = fileItem;
        this.volumeItem = volumeItem;
        this.uponItem = uponItem;
    }

    @Override
    public void onToggled(TogglePreference preference, boolean isChecked) {
        // The permission is requested whether the toggle goes on or off. The callback applies
        // isChecked only on grant, and a denial turns logging off.
        new PermissionRequest(
                fragment.getContext(),
                fragment.getString(R.string.permission_dialog_title),
                DensityUtil.fromMarkup(fragment.getString(R.string.permission_read_write_external_storage)),
                new LockSoundMediaCallback(this, isChecked, preference)
        ).request("android.permission.READ_MEDIA_AUDIO");
    }
}
