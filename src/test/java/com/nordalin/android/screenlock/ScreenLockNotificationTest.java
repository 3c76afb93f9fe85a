/*
 * Opens ScreenLockNotification with useNotification on, and checks the notification it posts: its
 * text, and that a tap on it starts ScreenLockLauncher. The activity does its work during setup
 * and finishes without staying on screen.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void postsTheTapToLockNotification() {
        // useNotification is written before the activity is built, so it is in place when the
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("useNotification", true).commit();
        ScreenLockNotification activity = Robolectric.buildActivity(ScreenLockNotification.class,
                new Intent(context, ScreenLockNotification.class)).setup().get();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 101219791 is the id the activity posts under; any other id returns null here.
        Notification notification = shadowOf(manager).getNotification(101219791);
        assertEquals("Tap here to lock screen.", shadowOf(notification).getContentText());
        // The saved intent is what the pending intent starts on a tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ScreenLockLauncher.class.getName(), tap.getComponent().getClassName());
        // The activity finishes as soon as the notification is posted.
        assertTrue(activity.isFinishing());
    }
}
