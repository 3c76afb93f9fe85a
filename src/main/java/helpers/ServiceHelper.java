/*
 * Holds, as statics, the lock service class name, the timeout state shared between the lock and
 * restore steps, and a running-service check.
 */
package helpers;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;

/**
 * Shared state and checks around the lock service and the system screen-off timeout.
 */
public final class ServiceHelper {

    /** The lock service that the app keeps running. */
    public static final String SERVICE_CLASS =
            "com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService";

    /** The screen-off timeout used when the system setting is missing. */
    public static final long defaultScreenTimeout = 30000L;

    /**
     * Set while a lock has replaced the system screen-off timeout; null once it is restored.
     */
    public static ContentResolver resolver;

    /** The system screen-off timeout saved before a lock replaced it. */
    public static long savedTimeout;

    private ServiceHelper() {
    }

    /** True when ScreenOffAndLockService is among the running services. */
    public static boolean isServiceRunning(Context context) {
        // Every running service is requested, and each entry's class name is compared exactly with
        // SERVICE_CLASS; the package is not checked.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SERVICE_CLASS.equals(info.service.getClassName())) {
                return true;
            }
        }
        // An empty list, or one with no match, gives false.
        return false;
    }
}
