package app.settings;

import permission.PermissionCallback;
import permission.PermissionRequest;
import prefs.ui.TogglePreference;
import sound.SoundSettings;

/**
 * Holds the toggled value and sender while write access is requested after read access was
 * granted.
 */
public final class WriteStoragePermissionRequestCallback implements PermissionCallback {

    public final StoragePermissionRequester owner;

    public final boolean enabled;

    public final TogglePreference callback;

    public WriteStoragePermissionRequestCallback(StoragePermissionRequester owner, boolean enabled, TogglePreference callback) {
        this.owner = owner;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result) {
        new PermissionRequest(this.owner.owner.getContext(), null, (String) null, new WriteStoragePermissionCallback(this))
                .request("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public final void onFailure(String result) {
        // Read access was refused, so no write request is made. Sound goes off and the toggle is
        // unchecked.
        SoundSettings.setSoundEnabled(this.owner.owner.getContext(), false);
        this.callback.setChecked(false);
    }
}
