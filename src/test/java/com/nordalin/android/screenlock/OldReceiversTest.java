/*
 * Calls MyBootReceiver and MyUnlockReceiver directly with the broadcasts they handle, and checks
 * that each starts ScreenLockNotification.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.nordalin.android.screenlock.utils.device.MyBootReceiver;
import com.nordalin.android.screenlock.utils.device.MyUnlockReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older version's receivers, each sent the broadcast it is declared for. */
@RunWith(RobolectricTestRunner.class)
public class OldReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUpdateOfThisAppOpensTheNotificationScreen() {
        // The package URI names this app, so the broadcast reports a replacement of the app
        // itself.
        new MyBootReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.nordalin.android.screenlock")));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenLockNotification.class.getName(), next.getComponent().getClassName());
        // The replace action's own name serves as a boolean extra key, set to true on the started
        // intent.
        assertTrue(next.getBooleanExtra(Intent.ACTION_PACKAGE_REPLACED, false));
    }

    @Test
    public void anUnlockOpensTheNotificationScreen() {
        // ACTION_USER_PRESENT is sent once the user unlocks; no extras are needed.
        new MyUnlockReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(ScreenLockNotification.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
