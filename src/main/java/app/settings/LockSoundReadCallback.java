/*
 * Callback for the READ_EXTERNAL_STORAGE request made by LockSoundStorageRequester, carrying the
 * toggled value and the toggle until the chain ends. A grant starts a new request whose answer
 * goes to LockSoundWriteCallback; a refusal ends the chain here.
 */
package app.settings;

import util.AppHelper;
import permission.PermissionCallback;
import permission.PermissionRequest;
import prefs.ui.TogglePreference;

/**
 * Second link of the storage chain. Once read access is granted it asks for write access, and only
 * the write result decides the sound setting.
 */
public final class LockSoundReadCallback implements PermissionCallback {

    public final LockSoundStorageRequester owner;
    /**
     * The value the user toggled to. Only LockSoundWriteCallback reads it, because a refusal
     * always stores false.
     */
    public final boolean enabled;
    public final TogglePreference toggle;

    public LockSoundReadCallback(LockSoundStorageRequester owner, boolean enabled, TogglePreference toggle) {
        this.owner = owner;
        this.enabled = enabled;
        this.toggle = toggle;
    }

    @Override
    public final void onResult(String result) {
        // The result string is not inspected; reaching onResult counts as a grant.
        new PermissionRequest(owner.owner.getContext(), null, (String) null, new LockSoundWriteCallback(this))
                .request("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public final void onFailure(String result) {
        // Read access was refused, so sound is turned off and the toggle unchecked without asking
        // for write access.
        AppHelper.setSoundEnabled(this.owner.owner.getContext(), false);
        this.toggle.setChecked(false);
    }
}
