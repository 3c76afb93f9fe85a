/*
 * Holds process-wide state in static fields and static methods only. Three BusEvent constants are
 * posted by or compared against screens, and two volatile flags track the screen and the keyguard.
 * The remaining methods are thin wrappers around the shared preferences file: each setter writes
 * one key with apply, and each getter returns a default when its key is missing or unreadable.
 * dpToPx and formatText only pass through to DensityUtil.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.json.JSONObject;

import sound.RingtoneResult;
import app.widget.config.IconDrawable;
import events.BusEvent;

/**
 * Shared app state and settings: the screen and keyguard flags, the events the screens listen
 * for, and the setters and getters of the settings that several screens share.
 */
public final class AppState {
    /** Closes MainActivity and DetailsActivity. */
    public static final BusEvent CLOSE_EVENT = new BusEvent("DpConverter.CLOSE_EVENT", null);
    /** Carries an Object[] {Integer, Long} that MainActivity stores. */
    public static final BusEvent UPDATE_EVENT = new BusEvent("DpConverter.UPDATE_EVENT", null);
    /** Stops ScreenOffAndLockService when posted. */
    public static final BusEvent STOP_EVENT = new BusEvent("DpConverter.STOP_EVENT", null);

    /** Kept up to date by KeyguardStateReceiver. */
    public static volatile boolean isScreenOn;
    /**
     * Written by KeyguardCheckTask. It is volatile so readers on other threads see the latest
     * value without locking.
     */
    public static volatile boolean isKeyguardLocked;

    // The shake panel's wake-up switch writes this key (app.ralvafen.panels.ToggleListener).
    private static final String SHAKE_WAKEUP_KEY = "ShakeLock.WakeupEnabled";

    /** The file ScreenOffAndLockFragment.getPrefs opens. */
    private static SharedPreferences prefs(Context context) {
        // Same file name as AppHelper.prefs, so both classes read and write one preferences file.
        return context.getApplicationContext().getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", Context.MODE_PRIVATE);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static String formatText(String text) {
        return DensityUtil.fromMarkup(text);
    }

    /** Where the floating panel first shows: the middle of the screen. */
    public static int[] getPanelPosition(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer halves: a 1080 x 2340 display gives {540, 1170}, and an odd width such as 1081
        // also gives 540.
        return new int[]{metrics.widthPixels / 2, metrics.heightPixels / 2};
    }

    /** The floating widget's icon style, as its panel saves it, or the default style. */
    public static IconDrawable getFloatingWidgetIcon(Context context) {
        Resources resources = context.getResources();
        try {
            // A missing key yields null, which JSONObject cannot parse. A style that was never
            // saved and a corrupt one both end in the catch and get the default icon.
            return new IconDrawable(resources, new JSONObject(prefs(context).getString("efee551eb676629283b77aea80b6b6b2", null)));
        } catch (Exception e) {
            return new IconDrawable(resources);
        }
    }

    public static void setFloatingWidgetEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("33b5c17fd53dca718af92ce2487efebf", enabled).apply();
    }

    /** The "home screen only" option, which needs usage access. */
    public static void setUsageStatsEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("c7854955bcf7b7398eaa46e2cee9db16", enabled).apply();
    }

    /** Whether a shake wakes the screen up again. */
    public static boolean isShakeWakeupEnabled(Context context) {
        return prefs(context).getBoolean(SHAKE_WAKEUP_KEY, false);
    }

    /** The smart lock's swipe-up action. */
    public static void saveSwipeUpAction(Context context, int index) {
        // The index is the menu position. LockPanelsTest expects choosing entry 2 of the swipe-up
        // menu to store 2 under this key.
        prefs(context).edit().putInt("SmartlockInfoView.ActionSwipeUp", index).apply();
    }

    /** The floating widget's single-tap action. */
    public static void saveSingleTapAction(Context context, int index) {
        prefs(context).edit().putInt("2ff4d4466bd3b56920a5ea0ee9a775be", index).apply();
    }

    /** The floating widget's double-tap action. */
    public static void saveDoubleTapAction(Context context, int index) {
        prefs(context).edit().putInt("f6dab38a0b48db17edd588c53d44f52e", index).apply();
    }

    /** The floating widget's drag option (0 off, 1 on). */
    public static void setDragOption(Context context, int value) {
        // Stored as an int, not a boolean, so a value other than 0 or 1 is written as given.
        prefs(context).edit().putInt("8e3b431347aca2524a0a75d07065506b", value).apply();
    }

    /** The lock vibration length in milliseconds. */
    public static void setVibrationLength(Context context, long milliseconds) {
        // Stored as a long; reading this key with getInt would throw ClassCastException.
        prefs(context).edit().putLong("4d56f82e051046914dc8337b0b6e091a", milliseconds).apply();
    }

    /** The unlock sound as its picker saved it, or null when none was picked. */
    public static RingtoneResult getUnlockSound(Context context) {
        SharedPreferences prefs = prefs(context);
        // Same rule as AppHelper.getLockSound, with its own two keys: the uri decides whether any
        // result exists, and the title may be null.
        String uri = prefs.getString("26add6a271fe327c02bbdbf5f608ba9a", null);
        return uri == null ? null : new RingtoneResult(prefs.getString("e485b48d68a295dcda5c43dba0b6b3c2", null), Uri.parse(uri));
    }
}
