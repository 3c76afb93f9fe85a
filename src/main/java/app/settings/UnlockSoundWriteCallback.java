/*
 * Applies the answer to the write-access request. On success, the stored sound flag and the three
 * dependent rows take the toggled value, and turning sound on with no sound chosen opens the file
 * picker. On failure, the flag is cleared and the toggle is unchecked.
 */
package app.settings;

import android.content.Context;

import permission.PermissionCallback;
import prefs.BasePreference;
import util.AppState;

/**
 * Last step of the read-then-write chain started by UnlockSoundStorageRequester. It reaches the
 * preferences through owner.owner, so it depends on that exact nesting.
 */
public final class UnlockSoundWriteCallback implements PermissionCallback {

    public final UnlockSoundReadCallback owner;

    public UnlockSoundWriteCallback(UnlockSoundReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String result) {
        Context context = this.owner.owner.owner.getContext();
        SoundSettings.setSoundEnabled(context, this.owner.enabled);
        // fileItem is kept as a BasePreference so that its holder can be used below to open the
        // picker.
        BasePreference preference = this.owner.owner.fileItem;
        preference.setItemEnabled(this.owner.enabled);
        this.owner.owner.volumeItem.setItemEnabled(this.owner.enabled);
        this.owner.owner.uponItem.setItemEnabled(this.owner.enabled);

        // No sound chosen yet: open the picker right away
        if (this.owner.enabled) {
            if (AppState.getUnlockSound(this.owner.owner.owner.getContext()) == null) {
                // The file row is clicked as if by the user, so the picker opens through that
                // row's own click handling.
                preference.holder.prepare();
                preference.holder.itemView.performClick();
            }

        }
    }

    @Override
    public final void onFailure(String result) {
        // Write access was refused, so sound is turned off and the toggle that started the chain
        // is unchecked.
        Context context = this.owner.owner.owner.getContext();
        SoundSettings.setSoundEnabled(context, false);
        this.owner.toggle.setChecked(false);
    }
}
