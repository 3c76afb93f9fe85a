/*
 * Holds a mode number that picks the branch of each helper: clearing a seek bar preference,
 * checking accessibility, checking sensor support and opening the accessibility settings. Mode 23
 * hands both accessibility calls to IGAccessibilityService.helper; other modes read the system
 * accessibility settings directly or start the settings screen themselves. splitToLists is static
 * and does not use mode.
 */
package app.sensors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.IGAccessibilityService;

import util.AppHelper;

import app.service.EventDispatcher;

import util.DensityUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import prefs.ui.SeekBarPreference;
import java.util.ArrayList;

public class SensorHelper {
    public static SensorHelper instance;
    public int mode;

    public SensorHelper() {
        // Mode 10 matches no case in any switch here, so every method takes its default branch.
        this.mode = 10;
    }

    /** The text's lines, each as its list of words. */
    public static ArrayList splitToLists(String string) {
        ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>();
        // Example: "a b\nc" becomes [[a, b], [c]]; an empty string gives one list holding one
        // empty word, and two spaces in a row give an empty word between them.
        for (String line : StringsKt.split(string, new char[]{'\n'}, false, 0)) {
            lists.add(new ArrayList<String>(StringsKt.split(line, new char[]{' '}, false, 0)));
        }
        return lists;
    }

    public SensorHelper(int mode) {
        this.mode = mode;
    }

    // Modes 14 to 29 are kept as given; any other mode falls back to 13.
    public SensorHelper(int mode, int ignored) {
        // Example: mode 30 becomes 13 and mode 17 stays 17; the second argument is never read.
        this(mode >= 14 && mode <= 29 ? mode : 13);
    }

    /**
     * Both branches clear the seek bar the same way; context is not read, and a null service
     * throws from the Kotlin null check before the preference changes.
     */
    public final void configureService(Context context, EventDispatcher service, SeekBarPreference preference) {
        switch (this.mode) {
            case 24:
                Intrinsics.checkNotNullParameter(service, "service");
                preference.reset();
                preference.setEnabled(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(service, "service");
                preference.reset();
                preference.setEnabled(false);
                return;
        }
    }

    public final boolean isAccessibilityEnabled(Context context) {
        switch (this.mode) {
            case 23:
                Intrinsics.checkNotNullParameter(context, "context");
                return IGAccessibilityService.helper.isAccessibilityEnabled(context);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    // getInt without a default throws SettingNotFoundException when the setting is
                    // absent, which the catch turns into false.
                    int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
                    if (enabled == 1) {
                        String services = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                        // The enabled services form a colon-separated list of component names; any
                        // entry starting with this app's package name counts as enabled.
                        if (services != null) {
                            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                            splitter.setString(services);
                            while (splitter.hasNext()) {
                                String accessibilityService = splitter.next();
                                Intrinsics.checkNotNullExpressionValue(accessibilityService, "accessibilityService");
                                String packageName = context.getPackageName();
                                Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                                // Example: for package a.b, an entry such as a.b/a.b.X matches and
                                // returns true at once.
                                if (accessibilityService.startsWith(packageName)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.getMessage();
                }
                // Reached when accessibility is off, the service list is null, or the setting is
                // missing.
                return false;
        }
    }

    /**
     * Modes 19 and 20 need a proximity sensor; every other mode, including the default 10, needs
     * an accelerometer.
     */
    public final boolean isSupported(Context context) {
        switch (this.mode) {
            case 19:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasSensor(context, Sensor.TYPE_PROXIMITY);
            case 20:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasSensor(context, Sensor.TYPE_PROXIMITY);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasSensor(context, Sensor.TYPE_ACCELEROMETER);
        }
    }

    public final boolean openAccessibilitySettings(Context context) {
        switch (this.mode) {
            case 23:
                Intrinsics.checkNotNullParameter(context, "context");
                return IGAccessibilityService.helper.openAccessibilitySettings(context);
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // NEW_TASK lets a non-activity context such as a service start the screen, and
                // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    // The first attempt carries a package URI; if no activity handles it, the
                    // catch clears the data and starts the plain settings screen with the same
                    // flags.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    AppHelper.logEvent(context, "accessibility_opening");
                } catch (ActivityNotFoundException e) {
                    // Retry without the package URI.
                    try {
                        intent.setData(null);
                        context.startActivity(intent);
                        AppHelper.logEvent(context, "accessibility_opening");
                    } catch (ActivityNotFoundException e1) {
                        AppHelper.logEvent(context, "accessibility_not_found");
                        // False only when both attempts find no activity; each successful start is
                        // logged before true is returned.
                        return false;
                    }
                }
                return true;
            }
        }
    }
}
