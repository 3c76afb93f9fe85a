/*
 * Last callback of the lock sound storage chain, reached only after LockSoundReadCallback has seen
 * a grant. It reads the requested value from that callback and the UI items from
 * LockSoundStorageRequester, two owners up.
 */
package app.settings;

import android.content.Context;

import util.AppHelper;
import permission.PermissionCallback;

/**
 * Final step once both storage permissions are granted. It stores the sound on/off choice and
 * enables or disables the three dependent preferences to match.
 */
public final class LockSoundWriteCallback implements PermissionCallback {

    public final LockSoundReadCallback owner;

    public LockSoundWriteCallback(LockSoundReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String result) {
        Context context = this.owner.owner.owner.getContext();
        boolean enabled = this.owner.enabled;
        // Example: toggling on with both grants saves true and enables the file, volume and upon
        // items. Toggling off saves false and disables all three.
        AppHelper.setSoundEnabled(context, enabled);
        LockSoundStorageRequester requester = this.owner.owner;
        requester.fileItem.setItemEnabled(enabled);
        requester.volumeItem.setItemEnabled(enabled);
        requester.uponItem.setItemEnabled(enabled);

        // No sound chosen yet: open the picker right away
        if (enabled && AppHelper.getLockSound(requester.owner.getContext()) == null) {
            // prepare readies the holder before performClick on its view. The click fires the file
            // item's press listener, just as a user tap would.
            requester.fileItem.holder.prepare();
            requester.fileItem.holder.itemView.performClick();
        }
    }

    @Override
    public final void onFailure(String result) {
        // Write access was refused, so the setting is forced off and the toggle unchecked. UI and
        // stored value then agree.
        AppHelper.setSoundEnabled(this.owner.owner.owner.getContext(), false);
        this.owner.toggle.setChecked(false);
    }
}
