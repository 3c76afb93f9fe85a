/*
 * Checks that ScreenLockPlayPauseSettings offers shake to lock as a dialog item, and that tapping
 * it pauses shaking by clearing ScreenLockService.shakeActive. The service's flags are static and
 * shared across the process, so the test sets both itself first.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockPlayPauseSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uncheckingShakeToLockPausesIt() {
        // Both flags start true, so that a tap has something to pause.
        ScreenLockService.shakeToLockEnabled = true;
        ScreenLockService.shakeActive = true;
        Robolectric.buildActivity(ScreenLockPlayPauseSettings.class,
                new Intent(context, ScreenLockPlayPauseSettings.class)).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is shake to lock, and the click below relies on that position.
        assertEquals("Shake to lock", shadowOf(dialog).getItems()[0].toString());
        shadowOf(dialog).clickOnItem(0);
        // Idling runs any click handling queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenLockService.shakeActive);
    }
}
