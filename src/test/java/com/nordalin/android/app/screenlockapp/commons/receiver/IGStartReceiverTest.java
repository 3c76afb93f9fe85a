/*
 * One Robolectric test drives IGStartReceiver with three broadcasts in a row, changing the shadow
 * ActivityManager's list of running services between them. The receiver is expected to start
 * ScreenOffAndLockService only when that list lacks it. For the package-replaced broadcast it is
 * also expected to open MessagingActivity with the migration action. The order of the steps
 * matters, because each step reads the started-service and started-activity queues left by the
 * step before.
 */
package com.nordalin.android.app.screenlockapp.commons.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nordalin.android.app.screenlockapp.base.MessagingActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IGStartReceiverTest {

    /** Boot and the app's update start the service unless it runs; the update also opens the migration. */
    @Test
    public void bootAndUpdateStartTheServiceOnlyWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears services started earlier, so the first queued service comes from the boot
        // broadcast.
        shadowOf(app).clearStartedServices();

        new IGStartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ScreenOffAndLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Boot starts no activity; only the update opens the migration.
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ScreenOffAndLockService.class);
        // The service is now listed as running, so the receiver must not start it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        new IGStartReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(shadowOf(app).getNextStartedService());
        Intent migration = shadowOf(app).getNextStartedActivity();
        assertEquals(MessagingActivity.class.getName(), migration.getComponent().getClassName());
        // The action is the same one MessagingActivityTest uses to run its migration.
        assertEquals("a94afe1ee1ba131a417737f181f16415", migration.getAction());

        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());
        // With no running service, screen-on still starts nothing: only boot and update start the
        // service.
        new IGStartReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
