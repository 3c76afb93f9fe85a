/*
 * Reads air swipe's lock and wake-up switches from the app's private settings file, where the
 * panel's switches store them. Each read returns false until its switch has stored a value, so a
 * fresh install neither locks nor wakes by air swipe.
 */
package app.sensors;

import android.content.Context;

/**
 * Air swipe's settings: its gestures, and whether it locks (screen on) and wakes up (screen off).
 */
public final class AirSwipeSettings {
    /**
     * The gestures, by the stored choice: one wave, two waves (Pro), two waves and hold, three
     * waves. A gesture ending in "hold" waits for the hold time after the last wave.
     */
    public static final String[] GESTURES = {"1 wave", "2 waves", "2 waves and hold", "3 waves"};

    // The air swipe panel's lock and wake-up switches write these keys (app.ralvafen.panels.ToggleListener).
    private static final String LOCK_KEY = "AirSwipe.LockEnabled";
    private static final String WAKEUP_KEY = "AirSwipe.WakeupEnabled";

    /** The file ScreenOffAndLockFragment.getPrefs opens. */
    private static android.content.SharedPreferences prefs(Context context) {
        // Opened through the application context, so a caller can pass a service or an activity
        // and still get the same file.
        return context.getApplicationContext().getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", Context.MODE_PRIVATE);
    }

    /** Whether air swipe locks the screen. */
    public static boolean isLockEnabled(Context context) {
        return prefs(context).getBoolean(LOCK_KEY, false);
    }

    /** Whether air swipe wakes the screen up. */
    public static boolean isWakeupEnabled(Context context) {
        return prefs(context).getBoolean(WAKEUP_KEY, false);
    }
}
