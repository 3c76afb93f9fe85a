/*
 * Tone picker callback created by UnlockSoundPressListener for the unlock sound. It updates that
 * listener's button summary and saves the picked title and URI to the settings prefs in one edit.
 */
package app.settings;

import android.content.Context;
import android.net.Uri;

import sound.TonePickCallback;

public final class UnlockSoundPickedHandler implements TonePickCallback {

    public final UnlockSoundPressListener owner;

    public UnlockSoundPickedHandler(UnlockSoundPressListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTonePicked(Uri uri, String title) {
        // The summary is always updated, but title and URI are stored only when both are present.
        // The stored pair is therefore never half updated.
        this.owner.item.setSummary(title);
        // The context comes from the owning fragment and is used only when a pair is saved.
        Context context = this.owner.owner.getContext();
        if (title != null && uri != null) {
            ScreenOffAndLockFragment.getPrefs(context).edit().putString("e485b48d68a295dcda5c43dba0b6b3c2", title)
                    .putString("26add6a271fe327c02bbdbf5f608ba9a", uri.toString()).apply();
        }
    }
}
