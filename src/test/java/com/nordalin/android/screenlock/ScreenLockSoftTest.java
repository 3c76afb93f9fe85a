/*
 * Plays the CircleSignal scene in ScreenLockSoft and checks the lock that follows. The activity
 * counts its use in the default preferences, puts an AnimationView first in its content and gives
 * it the scene for the stored name. Two clocks are involved: the scene advances on the main
 * looper, which the test drives, while the lock waits on a Timer thread in real time, so the test
 * both idles the looper and sleeps.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import animations.CircleSprite;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ScreenLockSoftTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheSceneOfTheStoredAnimationThenLocksThroughDeviceAdmin() throws InterruptedException {
        // The receiver is made active admin before the activity starts.
        shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(context, IGDeviceAdminReceiver.class));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // CircleSignal maps to the CircleSprite scene, as asserted below.
        prefs.edit().putString("selectSysAnimation", "CircleSignal").commit();

        ScreenLockSoft activity = Robolectric.buildActivity(ScreenLockSoft.class,
                new Intent(context, ScreenLockSoft.class)).setup().get();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // USED_COUNT goes from absent, read as 0, to 1 on this single start.
        assertEquals(1, prefs.getInt("com.nordalin.android.screenlock.USED_COUNT", 0));
        // The AnimationView is the first child of the content frame, and its scene field is read
        // directly.
        AnimationView view = (AnimationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.scene instanceof CircleSprite);
        // Robolectric draws no window: the scene starts with the first frame, drawn here as the display would.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        // The scene takes a second; then the dimmed screen waits 1250 ms on a Timer before locking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 1100 ms of looper time ends the one-second scene, but the 1250 ms Timer has not fired,
        // since it counts real time and not looper time.
        assertFalse(keyguard.isKeyguardLocked());
        // 1600 ms of real sleep passes the 1250 ms Timer, so the lock has run on its thread.
        Thread.sleep(1600);
        assertTrue(keyguard.isKeyguardLocked());
        // Finishing needs the main looper to run again after the lock, so it is idled once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }
}
