/*
 * Checks IGDeviceAdminReceiver's two roles: answering the admin-enabled broadcast with a toast,
 * and its static helpers that report whether it is the active admin and lock the device.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IGDeviceAdminReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void enabledAdminLocksTheDevice() {
        new IGDeviceAdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        // The toast text is matched exactly, so any change to its wording must be repeated here.
        assertEquals("Device Administration enabled.", ShadowToast.getTextOfLatestToast());

        // The shadow policy manager does not learn of the admin from the broadcast, so the
        // receiver is made active separately.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, IGDeviceAdminReceiver.class));
        assertTrue(IGDeviceAdminReceiver.isAdminActive(app));
        IGDeviceAdminReceiver.lockNow(app);
        // A locked keyguard in the shadow is how the test observes that lockNow took effect.
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }
}
