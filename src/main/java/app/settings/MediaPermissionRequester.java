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
public final class MediaPermissionRequester implements OnToggleListener {

    public final PersonalizationTabFragment owner;
    public final ButtonPreference dialogOptionA;
    public final SeekBarPreference dialogOptionB;
    public final ChoicePreference dialogOptionC;

    public MediaPermissionRequester(PersonalizationTabFragment owner, ButtonPreference dialogOptionA, SeekBarPreference dialogOptionB, ChoicePreference dialogOptionC) {
        this.owner = owner;
        this.dialogOptionA = dialogOptionA;
        this.dialogOptionB = dialogOptionB;
        this.dialogOptionC = dialogOptionC;
    }

    @Override
    public final void onToggled(TogglePreference sender, boolean enabled) {
        PersonalizationTabFragment fragment = this.owner;
        Context context = fragment.getContext();
        String title = fragment.getString(R.string.permission_dialog_title);
        // The toggled value and sender go to MediaPermissionCallback, so the setting and dependent
        // items change only after the user answers.
        new PermissionRequest(context, title, AppState.formatText(fragment.getString(R.string.permission_read_write_external_storage)),
                new MediaPermissionCallback(this, enabled, sender)).request("android.permission.READ_MEDIA_AUDIO");
    }
}
