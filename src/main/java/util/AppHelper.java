/*
 * Static helpers with no instance state beyond one flag. logEvent writes to Logcat under the
 * AppHelper tag only while the volatile enabled flag is set, and enableLogging and disableLogging
 * flip that flag. openRateApp and openProPage both go through openStorePage, which tries a market
 * link and falls back to openUrl's web link; openUrl catches and logs any runtime failure of
 * startActivity. The settings methods read and write the same private preferences file that
 * AppState uses, and writes use apply.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import sound.RingtoneResult;
import screenoff.lock.AnimConfig;

/**
 * The app's event log (a local log, sent nowhere), the links it opens, the lock animations and
 * the lock sound and sensor wake-up settings.
 */
public final class AppHelper {
    private static final String TAG = "AppHelper";
    /**
     * Volatile, so a change made on one thread is seen by logEvent on any other. It starts true,
     * so logging stays on until disableLogging runs.
     */
    private static volatile boolean enabled = true;

    // The flip cover panel's wake-up switch writes this key (app.ralvafen.panels.ItemListener).
    private static final String COVER_WAKEUP_KEY = "RalvaFen.WakeupEnabled";

    /**
     * None, Random, the soft scenes (keyName as SoftScreenLock$Job names them) and the system
     * ones, whose keyName is the exit animation's resource id. Random picks from index 2 on, and
     * index 6 (Arrow box) is the default.
     */
    private static final List<AnimConfig> ANIMATIONS = Arrays.asList(
            new AnimConfig("None", "None", false),
            new AnimConfig("Random", "Random", false),
            new AnimConfig("Fade out", "FadeOut", true),
            new AnimConfig("Close now", "CloseNow", true),
            new AnimConfig("Dream", "Dream", true),
            new AnimConfig("TV style", "TVStyle", true),
            new AnimConfig("Arrow box", "ArrowBox", true),
            new AnimConfig("Bounce fill", "Shorter", true),
            new AnimConfig("Circle signal", "CircleSignal", true),
            new AnimConfig("Crossed lines", "LinesCrossed", true),
            new AnimConfig("Shuffled tiles", "AIStamp", true),
            new AnimConfig("Fade out (system)", String.valueOf(android.R.anim.fade_out), false),
            new AnimConfig("Slide out (system)", String.valueOf(android.R.anim.slide_out_right), false));

    /** The file ScreenOffAndLockFragment.getPrefs opens. */
    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller, whatever Context it holds,
        // gets the same named file; MODE_PRIVATE keeps it to this app.
        return context.getApplicationContext().getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", Context.MODE_PRIVATE);
    }

    /**
     * The context is not used; the text is logged at info level only while enabled is true.
     */
    public static void logEvent(Context context, String event) {
        if (enabled) {
            Log.i(TAG, event);
        }
    }

    public static void logWakeUp(Context context) {
        logEvent(context, "wakeup");
    }

    public static void enableLogging(Context context) {
        enabled = true;
    }

    public static void disableLogging(Context context) {
        enabled = false;
    }

    /** Opens the link in the browser; without a link or a browser nothing opens. */
    public static void openUrl(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or
            // the application, start the browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open " + url, e);
        }
    }

    public static void openRateApp(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openProPage(Context context) {
        openStorePage(context, "com.nordalin.android.screenlockpro");
    }

    /** The store app's page, or the store's web page when no store app is installed. */
    private static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Returns the shared list itself. Arrays.asList rejects add and remove, but set would change
     * the entry for every caller.
     */
    public static List getAnimConfigs() {
        return ANIMATIONS;
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        prefs(context).edit().putBoolean("307c10c6fcfbb490f76e895f87ff1791", enabled).apply();
    }

    /** The lock sound as its picker saved it, or null when none was picked. */
    public static RingtoneResult getLockSound(Context context) {
        SharedPreferences prefs = prefs(context);
        // The uri key alone decides presence. With no uri the result is null even if a title is
        // stored; a uri without a title gives a RingtoneResult with a null title.
        String uri = prefs.getString("2f1753209578513615ccb5543be44d79", null);
        return uri == null ? null : new RingtoneResult(prefs.getString("2721843962395d7cd6b0ee4ddb0fcddb", null), Uri.parse(uri));
    }

    /** Whether the flip cover (proximity) wakes the screen up again. */
    public static boolean isCoverWakeupEnabled(Context context) {
        return prefs(context).getBoolean(COVER_WAKEUP_KEY, false);
    }

    /** Whether lifting the phone from the desk wakes the screen up again. */
    public static boolean isDeskWakeupEnabled(Context context) {
        return prefs(context).getBoolean("65941b23c89b7165c60a2d1793ae6c55", false);
    }
}
