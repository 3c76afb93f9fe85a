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
 * Keeps the tone, volume and notifier rows so AudioPermissionCallback can enable them with the
 * toggle.
 */
public final class SoundToggleListener implements OnToggleListener {
    public final PersonalizationTabFragment fragment;
    public final ButtonPreference host;
    public final SeekBarPreference volumeBar;
    public final ChoicePreference notifier;

    public SoundToggleListener(PersonalizationTabFragment fragment, ButtonPreference host, SeekBarPreference volumeBar, ChoicePreference notifier) {
        this.fragment = fragment;
        this.host = host;
        this.volumeBar = volumeBar;
        this.notifier = notifier;
    }

    @Override
    public void onToggled(TogglePreference preference, boolean isChecked) {
        // The permission is requested whether the toggle goes on or off. The callback applies
        // isChecked only on grant, and a denial turns logging off.
        new PermissionRequest(
                fragment.getContext(),
                fragment.getString(R.string.permission_dialog_title),
                DensityUtil.fromHtml(fragment.getString(R.string.permission_read_write_external_storage)),
                new AudioPermissionCallback(this, isChecked, preference)
        ).request("android.permission.READ_MEDIA_AUDIO");
    }
}
