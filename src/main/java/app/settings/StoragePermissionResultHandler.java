package app.settings;

import android.content.Context;

import util.AppHelper;
import permission.PermissionCallback;

/**
 * Final step once both storage permissions are granted. It stores the sound on/off choice and
 * enables or disables the three dependent preferences to match.
 */
public final class StoragePermissionResultHandler implements PermissionCallback {

    public final ExternalStoragePermissionDialog state;

    public StoragePermissionResultHandler(ExternalStoragePermissionDialog state) {
        this.state = state;
    }

    @Override
    public final void onResult(String result) {
        Context context = this.state.owner.owner.getContext();
        boolean enabled = this.state.enabled;
        AppHelper.setSoundEnabled(context, enabled);
        ExternalStoragePermissionRequester requester = this.state.owner;
        requester.dialogOptionA.setItemEnabled(enabled);
        requester.dialogOptionB.setItemEnabled(enabled);
        requester.dialogOptionC.setItemEnabled(enabled);

        // No sound chosen yet: open the picker right away
        if (enabled && AppHelper.getSound(requester.owner.getContext()) == null) {
            requester.dialogOptionA.holder.prepare();
            requester.dialogOptionA.holder.itemView.performClick();
        }
    }

    @Override
    public final void onFailure(String result) {
        // Write access was refused, so the setting is forced off and the toggle unchecked. UI and
        // stored value then agree.
        AppHelper.setSoundEnabled(this.state.owner.owner.getContext(), false);
        this.state.callback.setChecked(false);
    }
}
