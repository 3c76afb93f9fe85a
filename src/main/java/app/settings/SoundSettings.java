/*
 * Static helper that stores the unlock sound on/off flag in the settings prefs with apply.
 */
package app.settings;

import android.content.Context;

/**
 * The unlock sound switch, as the service's playOnSound reads it.
 */
public final class SoundSettings {

    public static void setSoundEnabled(Context context, boolean enabled) {
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("bf6b47f9d432f546a0081d23f937a90b", enabled).apply();
    }
}
