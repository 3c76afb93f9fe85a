package q8;

import android.content.Context;

/**
 * Air swipe's settings: its gestures, and whether it locks (screen on) and wakes up (screen off).
 */
public final class SensorModes {
    /**
     * The gestures, by the stored choice: one wave, two waves (Pro), two waves and hold, three
     * waves. A gesture ending in "hold" waits for the hold time after the last wave.
     */
    public static final String[] MODES = {"1 wave", "2 waves", "2 waves and hold", "3 waves"};

    // No file holds these keys yet: the air swipe panel's lock and wake-up switches must write them.
    private static final String LOCK_KEY = "AirSwipe.LockEnabled";
    private static final String WAKEUP_KEY = "AirSwipe.WakeupEnabled";

    /** The file ScreenOffAndLockFragment.getPrefs opens. */
    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", 0);
    }

    /** Whether air swipe locks the screen. */
    public static boolean isGuardEnabled(Context context) {
        return prefs(context).getBoolean(LOCK_KEY, false);
    }

    /** Whether air swipe wakes the screen up. */
    public static boolean isGuardAlternateEnabled(Context context) {
        return prefs(context).getBoolean(WAKEUP_KEY, false);
    }
}
