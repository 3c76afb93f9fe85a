/*
 * Tone picker callback for the lock sound. It writes the picked name to the button's summary and
 * saves the name and URI to the settings prefs. It reaches the button and the fragment through the
 * LockSoundPressListener that created it.
 */
package app.settings;

import settings.LockSoundPressListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import sound.TonePickCallback;

public final class LockSoundPickedHandler implements TonePickCallback {
    public final LockSoundPressListener owner;

    public LockSoundPickedHandler(LockSoundPressListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTonePicked(Uri uri, String name) {
        owner.item.setSummary(name);
        // The context is fetched before the null check but is used only when saving.
        final Context context = owner.fragment.getContext();
        // The summary is updated even when nothing was picked; the stored name and URI stay
        // unchanged if either is null.
        if (name == null || uri == null) {
            return;
        }
        final SharedPreferences pref = ScreenOffAndLockFragment.getPrefs(context);
        // Name and URI are written in one edit so they are applied together.
        pref.edit().putString("2721843962395d7cd6b0ee4ddb0fcddb", name)
                .putString("2f1753209578513615ccb5543be44d79", uri.toString()).apply();
    }
}
