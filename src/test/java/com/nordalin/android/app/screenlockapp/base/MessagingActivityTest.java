/*
 * Robolectric tests of MessagingActivity as started with the update action. One test stores old
 * preference keys and builds the activity. It checks that each old value is written to its new
 * setting and the old key removed, then runs the activity again to show that nothing is written a
 * second time. The other test follows the update message from the activity to its IGDialog. It
 * presses the dialog's Settings button and checks the intent that opens MainActivity.
 */
package com.nordalin.android.app.screenlockapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nordalin.android.libs.global.IGDialog;
import com.nordalin.android.screenlock.Host;
import com.nordalin.android.screenlock.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.ScreenOffAndLockFragment;

@RunWith(RobolectricTestRunner.class)
public class MessagingActivityTest {

    /** The update's migration maps each old key onto its setting and removes it, so it runs once. */
    @Test
    public void migrationMovesEachStoredKeyOnce() {
        SharedPreferences prefs = ScreenOffAndLockFragment.getPrefs(RuntimeEnvironment.getApplication());
        // Two old booleans, true and false, and an old int of 0 are stored before the first run.
        prefs.edit().putBoolean("7fe9f1f0c8dd6ffb10447cedc41c6f05", true)
                .putBoolean("22632d327dea81e7feb0bae2884e828d", false)
                .putInt("4b54cadaafb5dc9169791375b637edab", 0).apply();
        Intent update = new Intent("a94afe1ee1ba131a417737f181f16415");

        // Worked case: the three old values become four int settings: 1, 0, 1 and 0. Every read
        // defaults to -1, so a setting that is missing fails the check.
        Robolectric.buildActivity(MessagingActivity.class, update).setup();
        assertEquals(1, prefs.getInt("18d15d00e816c05612c9e7db4911e187", -1));
        assertEquals(0, prefs.getInt("8e3b431347aca2524a0a75d07065506b", -1));
        assertEquals(1, prefs.getInt("2ff4d4466bd3b56920a5ea0ee9a775be", -1));
        assertEquals(0, prefs.getInt("f6dab38a0b48db17edd588c53d44f52e", -1));
        // The old keys are gone after the first run, which is what keeps the migration from
        // repeating.
        assertFalse(prefs.contains("7fe9f1f0c8dd6ffb10447cedc41c6f05"));
        assertFalse(prefs.contains("22632d327dea81e7feb0bae2884e828d"));
        assertFalse(prefs.contains("4b54cadaafb5dc9169791375b637edab"));

        // A later run finds no old key and leaves the settings as they are now.
        prefs.edit().putInt("18d15d00e816c05612c9e7db4911e187", 3).putInt("8e3b431347aca2524a0a75d07065506b", 1).apply();
        Robolectric.buildActivity(MessagingActivity.class, update).setup();
        assertEquals(3, prefs.getInt("18d15d00e816c05612c9e7db4911e187", -1));
        assertEquals(1, prefs.getInt("8e3b431347aca2524a0a75d07065506b", -1));
    }

    /** The update message's Settings button opens the settings page in a task of its own. */
    @Test
    public void updateMessageSettingsOpensTheSettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MessagingActivity.class, new Intent("a94afe1ee1ba131a417737f181f16415")).setup();
        // The update action makes MessagingActivity start the message dialog; its intent is taken
        // from the queue.
        Intent message = shadowOf(app).getNextStartedActivity();
        // The dialog is built from that same intent, so it shows the update message with its
        // buttons.
        IGDialog dialog = Robolectric.buildActivity(IGDialog.class, message).setup().get();
        Host.textView(dialog.getWindow().getDecorView(), app.getString(R.string.action_settings)).performClick();
        // Advances the clock 300 ms, so work that the button posts with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), settings.getComponent().getClassName());
        // The settings page is started with FLAG_ACTIVITY_NEW_TASK, so it runs in a task of its
        // own.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
