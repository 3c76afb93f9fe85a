/*
 * Tests the static helpers of NordaLinIntentService and its dialog activity. Each helper only
 * starts the service with an intent. handleStarted then runs that intent synchronously through
 * onHandleIntent, so the effects on the "NordaLinIntentService" preferences and on the
 * notification manager can be asserted right after. The keys ttl, nac, ttm and rat belong to that
 * preference file, and the tests seed them to steer which branch runs. The dialog tests build the
 * dialog activity straight from an action intent and click its buttons.
 */
package com.nordalin.android.libs.igcommons.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NordaLinIntentServiceTest {
    /**
     * Action of the rate prompt, used as it stands.
     */
    private static final String RATE = "com.nordalin.android.729077eac276ae7e6beb4cb428a18de1";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same private file the service writes, so reads here see its commits.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("NordaLinIntentService", Context.MODE_PRIVATE);

    /** Runs the intent that the helper started, as the service's worker thread would. */
    private void handleStarted() {
        // Skips the lock service that IGApplication starts with the process.
        Intent intent = shadowOf(app).getNextStartedService();
        // Only one skip is allowed for: if the first started service is the lock service, the next
        // one must be this service's.
        if (!NordaLinIntentService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        // Calling onHandleIntent directly runs the work on the test thread, so it has completed
        // before the next statement.
        Robolectric.buildService(NordaLinIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private Notification posted() {
        // Returns null when nothing has been posted under 32215.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(32215);
    }

    @Test
    public void recordLaunchCountsLaunches() {
        NordaLinIntentService.recordLaunch(app);
        handleStarted();
        NordaLinIntentService.recordLaunch(app);
        handleStarted();
        // Each recordLaunch adds one to ttl, which starts absent and so reads as 0; two launches
        // give 2.
        assertEquals(2, prefs.getLong("ttl", 0));
    }

    @Test
    public void checkAfterNineLaunchesPostsPromptLeadingToDialog() {
        // nac set now: no new-app fetch is due.
        prefs.edit().putLong("ttl", 9).putLong("nac", System.currentTimeMillis()).commit();
        NordaLinIntentService.requestCheck(app);
        handleStarted();
        // ttm has been written as 2; if it had not been written, the default 1 would be read.
        assertEquals(2, prefs.getInt("ttm", 1));
        // The notification's tap target is the dialog activity, so the prompt itself only appears
        // once the user taps.
        Intent dialog = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(NordaLinIntentService$DialogActivity.class.getName(), dialog.getComponent().getClassName());
    }

    @Test
    public void networkCheckRunsOnlyWithNetwork() {
        prefs.edit().putLong("ttl", 9).putLong("nac", System.currentTimeMillis()).commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the check must stop before posting anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        NordaLinIntentService.requestNetworkCheck(app);
        handleStarted();
        assertNull(posted());
        // Restoring the original network info sends the same request down the posting path.
        shadowOf(cm).setActiveNetworkInfo(network);
        NordaLinIntentService.requestNetworkCheck(app);
        handleStarted();
        assertNotNull(posted());
    }

    private AlertDialog dialog(Intent intent) {
        // Action and extras are kept and only the target is set, so the activity receives the
        // intent as a tap on the notification would deliver it.
        intent.setClassName(app, NordaLinIntentService$DialogActivity.class.getName());
        Robolectric.buildActivity(NordaLinIntentService$DialogActivity.class, intent).setup();
        // The activity shows its dialog during setup, so the latest dialog is the one it just
        // built.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void yesOnRatePromptOpensStorePageAndStopsRatePrompts() {
        AlertDialog dialog = dialog(new Intent(RATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store link names this app's package.
        assertEquals("market://details?id=com.nordalin.android.screenlock", store.getDataString());
        // rat set to true is what keeps rate prompts from returning.
        assertTrue(prefs.getBoolean("rat", false));
    }

    @Test
    public void noOnNewAppPromptOpensNothing() {
        // The extra is a JSON object whose message field becomes the dialog's text.
        AlertDialog dialog = dialog(new Intent("com.nordalin.android.d026c7e2b4d92ad9bd90c3b1eb56c642")
                .putExtra("2f909da8c05670bad9533ffdaef8ce52", "{\"message\":\"Try it\",\"market\":\"x.y\"}"));
        // startsWith, because the shown text may carry more after the message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Try it"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining starts no activity, even though a market package was supplied, and the dialog
        // is dismissed.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
