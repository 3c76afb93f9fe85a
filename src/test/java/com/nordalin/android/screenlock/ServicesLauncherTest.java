/*
 * Follows a boot-completed broadcast through its relay: the receiver starts the ServicesLauncher
 * activity rather than the service. That activity then starts ScreenLockService with a boolean
 * extra set and finishes.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesLauncherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheServiceThroughTheLauncher() {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the one IGApplication starts
        new ServicesLauncher$DeviceEventReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The launcher is built from the intent the receiver sent, so it receives exactly that
        // intent.
        Intent relay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicesLauncher.class.getName(), relay.getComponent().getClassName());

        ServicesLauncher launcher = Robolectric.buildActivity(ServicesLauncher.class, relay).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenLockService.class.getName(), service.getComponent().getClassName());
        // With false as the default, a missing extra fails the check, so the launcher must put the
        // flag as true.
        assertTrue(service.getBooleanExtra("com.nordalin.android.22ae30dd91f1575821a0fe3386dc4b14", false));
        assertTrue(launcher.isFinishing());
    }
}
