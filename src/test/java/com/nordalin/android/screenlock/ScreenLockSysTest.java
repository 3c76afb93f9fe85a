/*
 * Starts the lock activity under Robolectric with the app registered as device admin and checks
 * the order of events: no lock during the transition, the keyguard locked after a wait in real
 * time, then the activity finishing. The second test fixes every transition animation at 300 ms.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.libs.utils.AppUtils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ScreenLockSysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void locksThroughDeviceAdminAfterTheTransition() throws InterruptedException {
        // Makes the app's admin receiver active before the activity starts, since locking through
        // device policy needs an active admin.
        shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(context, IGDeviceAdminReceiver.class));
        ScreenLockSys activity = Robolectric.buildActivity(ScreenLockSys.class,
                new Intent(context, ScreenLockSys.class)).setup().get();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // Idling 300 ms covers exactly one transition, the length the second test fixes, and the
        // keyguard must still be unlocked at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(keyguard.isKeyguardLocked());
        // Thread.sleep waits in real time and leaves the paused main looper's clock where it was,
        // so the test expects the lock to come from work that does not need the main looper to be
        // advanced.
        Thread.sleep(1600);
        assertTrue(keyguard.isKeyguardLocked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyTransitionReportsItsLength() {
        for (String value : new String[]{"_fade_out", "_old_tv_style", "_swipe_up", "_take_down", "_zoom_in_out"}) {
            // The transition name is the failure message, so a mismatch shows which transition is
            // not 300 ms long.
            assertEquals(value, 300, AppUtils.getAnimDuration(context, AnimationPicker.getAnimationResource(context, value)));
        }
    }
}
