/*
 * Runs the three test screens. The first must hide the view with id fade_out and start SecActivity
 * from either of its two buttons. The second and third must come up without finishing and with one
 * root view in their content frame.
 */
package com.priravan.ads.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.nordalin.android.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTestScreensTest {
    @Test
    public void firstScreenHidesAdContainerAndBothButtonsOpenSecondScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.fade_out).getVisibility());
        activity.findViewById(R.id.take_down).performClick();
        assertEquals(SecActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the start
        // that the second button caused.
        activity.findViewById(R.id.zoom_in_out).performClick();
        assertEquals(SecActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondScreenRuns() {
        assertShown(Robolectric.buildActivity(SecActivity.class).setup().get());
    }

    @Test
    public void thirdScreenRuns() {
        assertShown(Robolectric.buildActivity(ThrActivity.class).setup().get());
    }

    private static void assertShown(Activity activity) {
        assertFalse(activity.isFinishing());
        // The content frame holds only what setContentView added, so one child means a single
        // layout was set.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
