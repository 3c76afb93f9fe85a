/*
 * Applies the answer to the audio permission that LockSoundMediaRequester asked for. A grant
 * stores the captured toggle state and gives it to the three rows. A denial stores false and
 * unchecks the toggle.
 */
package settings;

import permission.PermissionCallback;
import util.AppHelper;
import prefs.ui.TogglePreference;

public final class LockSoundMediaCallback implements PermissionCallback {
    public final LockSoundMediaRequester owner;
    /**
     * Captured when the toggle changed. A later change of the toggle before the answer arrives
     * does not alter what this callback applies.
     */
    public final boolean enabled;
    public final TogglePreference host;

    public LockSoundMediaCallback(LockSoundMediaRequester owner, boolean isChecked, TogglePreference preference) {
        this.owner = owner;
        this.enabled = isChecked;
        this.host = preference;
    }

    @Override
    public void onResult(String result) {
        // Granted: logging and the tone, volume and notifier rows all follow the toggle's state.
        AppHelper.setSoundEnabled(owner.fragment.getContext(), enabled);
        owner.fileItem.setEnabled(enabled);
        owner.volumeItem.setEnabled(enabled);
        owner.uponItem.setEnabled(enabled);

        // No tone saved yet: simulate a click on the tone button.
        if (enabled
                &&
                AppHelper.getLockSound(owner.fragment.getContext()) == null) {
            // prepare() builds the tone button's row before it is clicked.
            owner.fileItem.holder.prepare();
            owner.fileItem.holder.itemView.performClick();
        }
    }

    @Override
    public void onFailure(String error) {
        // Denied: logging is turned off and the toggle unchecked. The dependent rows keep their
        // current state.
        AppHelper.setSoundEnabled(owner.fragment.getContext(), false);
        host.setChecked(false);
    }
}
