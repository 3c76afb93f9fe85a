/*
 * Locks the device through the running accessibility service's global lock-screen action.
 */
package screenoff.lock;

import android.accessibilityservice.AccessibilityService;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.IGAccessibilityService;

import app.sensors.SensorHelper;

public abstract class LockUtils {
    public static final SensorHelper accessibilityHelper = new SensorHelper(23, 0);

    /**
     * Returns false when there is no service instance or the action is refused.
     */
    public static final boolean lockScreen() {
        final AccessibilityService service = IGAccessibilityService.instance;
        return service != null &&
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
    }
}
