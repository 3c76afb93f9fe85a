/*
 * First callback in the unlock sound storage chain, answering the READ_EXTERNAL_STORAGE request
 * made by UnlockSoundStorageRequester. A grant launches the WRITE_EXTERNAL_STORAGE request with
 * UnlockSoundWriteCallback, which takes this object so it can read enabled and toggle.
 */
package app.settings;

import permission.PermissionCallback;
import permission.PermissionRequest;
import prefs.ui.TogglePreference;

/**
 * Holds the toggled value and sender while write access is requested after read access was
 * granted.
 */
public final class UnlockSoundReadCallback implements PermissionCallback {

    public final UnlockSoundStorageRequester owner;

    public final boolean enabled;

    public final TogglePreference toggle;

    public UnlockSoundReadCallback(UnlockSoundStorageRequester owner, boolean enabled, TogglePreference toggle) {
        this.owner = owner;
        this.enabled = enabled;
        this.toggle = toggle;
    }

    @Override
    public final void onResult(String result) {
        // This request carries no title or message. The result string is not inspected; reaching
        // onResult is taken as a grant.
        new PermissionRequest(this.owner.owner.getContext(), null, (String) null, new UnlockSoundWriteCallback(this))
                .request("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public final void onFailure(String result) {
        // Read access was refused, so no write request is made. Sound goes off and the toggle is
        // unchecked.
        SoundSettings.setSoundEnabled(this.owner.owner.getContext(), false);
        this.toggle.setChecked(false);
    }
}
