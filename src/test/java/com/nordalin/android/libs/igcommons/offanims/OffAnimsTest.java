/*
 * Checks the two off-animation activities, which read an animation name from a Bundle nested in
 * their start intent, play it and finish when it ends. IGSoftActivity and IGSysActivity use
 * different extra and bundle keys, passed here as they stand. The IGSysActivity tests pin the
 * timing: a named animator delays finishing by its full length, while "none" or an unknown name
 * finishes during setup.
 */
package com.nordalin.android.libs.igcommons.offanims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffAnimsTest {
    /**
     * Puts the animation name under nameKey inside a Bundle, and that Bundle under bundleKey; the
     * explicit class name targets the given activity within the app's package.
     */
    private static Intent intent(Class<?> cls, String bundleKey, String nameKey, String animation) {
        Bundle bundle = new Bundle();
        bundle.putString(nameKey, animation);
        return new Intent().setClassName("com.nordalin.android.screenlock", cls.getName())
                .putExtra(bundleKey, bundle);
    }

    @Test
    public void softActivityPlaysNamedAnimationThenFinishes() {
        IGSoftActivity activity = Robolectric.buildActivity(IGSoftActivity.class, intent(IGSoftActivity.class,
                "082d41ee0b73955b89855d4f487b59f5", "2e9443ab50efe5349493a22624821a45", "FadeOut")).setup().get();
        // A second of main-looper time covers the fade and the finish that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The view has darkened fully, so the fade did play before the screen closed.
        assertEquals(1f, activity.contentView.getAlpha(), 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sysActivityFinishesAfterNamedAnimator() {
        IGSysActivity activity = Robolectric.buildActivity(IGSysActivity.class, intent(IGSysActivity.class,
                "d839b23857e2fa2239ae5bcd05fc5208", "b47a8a97a4212575048c020c4ca755e1", "zoom_in_out")).setup().get();
        // zoom_in_out is two 150 ms steps in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // At 250 ms the second step is still running, since the two steps add up to 150 + 150 =
        // 300 ms.
        assertFalse(activity.isFinishing());
        // 60 ms more makes 310 ms, past the 300 ms end, so finish has been called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sysActivityWithoutAnimationFinishesAtOnce() {
        // No looper time passes, so finishing must already have happened inside setup.
        IGSysActivity activity = Robolectric.buildActivity(IGSysActivity.class, intent(IGSysActivity.class,
                "d839b23857e2fa2239ae5bcd05fc5208", "b47a8a97a4212575048c020c4ca755e1", "none")).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sysActivityWithUnknownAnimationFinishesAtOnce() {
        // An unrecognised name takes the same immediate finish as "none" rather than failing.
        IGSysActivity activity = Robolectric.buildActivity(IGSysActivity.class, intent(IGSysActivity.class,
                "d839b23857e2fa2239ae5bcd05fc5208", "b47a8a97a4212575048c020c4ca755e1", "no_such_animation")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
