/*
 * Checks how ScreenLockLauncher routes by the selectSysAnimation preference, and how the screens
 * it opens react to the screen turning off. launch writes the preference before building the
 * activity, so each launch sees the value set for it. System-style names go to ScreenLockSys and
 * the rest to ScreenLockSoft with the preview extra carried through; the RATE_ME action instead
 * shows a rate dialog and opens nothing; and either screen, once open, locks the device and
 * finishes when the screen goes off.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockLauncherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<ScreenLockLauncher> launch(String animation, Intent intent) {
        // commit rather than apply, so the value is written before setup reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("selectSysAnimation", animation).commit();
        return Robolectric.buildActivity(ScreenLockLauncher.class, intent).setup();
    }

    @Test
    public void systemTransitionsOpenScreenLockSysAndTheOthersScreenLockSoft() {
        Intent preview = new Intent(context, ScreenLockLauncher.class)
                .putExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", true);
        // _take_down is routed to ScreenLockSys.
        ScreenLockLauncher launcher = launch("_take_down", preview).get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ScreenLockSys.class.getName(), next.getComponent().getClassName());
        // The preview extra is copied onto the intent that opens the screen.
        assertTrue(next.getBooleanExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", false));
        // The launcher only forwards: it finishes once it has started the screen.
        assertTrue(launcher.isFinishing());

        // ArrowBox is routed to ScreenLockSoft.
        launcher = launch("ArrowBox", new Intent(context, ScreenLockLauncher.class)).get();
        assertEquals(ScreenLockSoft.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateDialogNoThanksStopsTheRateRequest() {
        Intent rate = new Intent("com.nordalin.android.screenlock.RATE_ME").setClass(context, ScreenLockLauncher.class);
        ScreenLockLauncher launcher = launch("0", rate).get();
        // RATE_ME starts no screen whatever the animation, so "0" is only a filler value.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        // The rate dialog is a framework AlertDialog, so ShadowAlertDialog finds it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference key is the action string itself; true marks the request as declined.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.nordalin.android.screenlock.RATE_ME", false));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void screenOffDuringTheAnimationLocksAndCloses() throws Exception {
        // The app's receiver becomes active admin before any screen opens, as the lock below
        // needs.
        shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(context, IGDeviceAdminReceiver.class));
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        for (String animation : new String[]{"FadeOut", "_take_down"}) {
            // The loop covers whichever screen each name routes to.
            Intent next = shadowOf(launch(animation, new Intent(context, ScreenLockLauncher.class)).get()).getNextStartedActivity();
            // The screen's class is loaded from the started intent, so the same steps work for
            // either screen without naming it.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Unlocking first means a locked keyguard afterwards can only come from the screen's
            // reaction to screen-off.
            shadowOf(keyguard).setKeyguardLocked(false);
            // Sent through the application, so it reaches whatever receiver the open screen
            // listens with.
            context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Half a second of looper time lets any posted or delayed reaction to the broadcast
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The animation name is the failure message, so a failing assert says which case
            // failed.
            assertTrue(animation, keyguard.isKeyguardLocked());
            assertTrue(animation, screen.isFinishing());
        }
    }
}
