/*
 * Checks that ServiceHelper.isServiceRunning answers by matching the running services that
 * ActivityManager reports against one class name, ServiceHelper.SERVICE_CLASS.
 */
package helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelperTest {

    /**
     * Builds a running-service entry with only its component set, made from this app's package and
     * the given class.
     */
    private static ActivityManager.RunningServiceInfo running(Context context, String className) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, className);
        return info;
    }

    /** The lock service is started only when it is not among the running services. */
    @Test
    public void isServiceRunningLooksForTheLockService() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // setServices replaces the whole list. An entry named after ScreenLockService must not
        // count, so the check keys on SERVICE_CLASS and not on that name.
        shadowOf(manager).setServices(Collections.singletonList(
                running(context, "com.nordalin.android.screenlock.ScreenLockService")));
        assertFalse(ServiceHelper.isServiceRunning(context));

        // The same list with SERVICE_CLASS in its place must be reported as running.
        shadowOf(manager).setServices(Collections.singletonList(running(context, ServiceHelper.SERVICE_CLASS)));
        assertTrue(ServiceHelper.isServiceRunning(context));
    }
}
