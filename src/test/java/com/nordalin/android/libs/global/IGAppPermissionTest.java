/*
 * Runs IGAppPermission, the activity that PermissionRequest starts, for a runtime permission, for
 * the overlay permission granted on its settings screen, and for usage access. request sends the
 * request, takes the activity intent it started from the application and runs that activity. Each
 * answer is appended to answers as "granted " or "denied " plus the permission, so comparing the
 * whole string shows that exactly one callback ran. answerRuntime plays the system's reply to the
 * runtime permission dialog.
 */
package com.nordalin.android.libs.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.nordalin.android.screenlock.R;

import events.EventBus;
import permission.PermissionCallback;
import events.BusEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import permission.PermissionRequest;

/** A permission request reaches its caller as granted or denied, whichever way it is asked. */
@RunWith(RobolectricTestRunner.class)
public class IGAppPermissionTest {
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";
    private static final String USAGE = "android.permission.PACKAGE_USAGE_STATS";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every callback result in order; tests clear it with setLength(0) between requests.
     */
    private final StringBuilder answers = new StringBuilder();
    private final PermissionCallback caller = new PermissionCallback() {
        @Override public void onResult(String p) { answers.append("granted ").append(p); }
        @Override public void onFailure(String p) { answers.append("denied ").append(p); }
    };

    /**
     * Title and rationale go to PermissionRequest unchanged; the runtime tests pass null for both.
     */
    private ActivityController<IGAppPermission> request(String permission, String title, String rationale) {
        new PermissionRequest(app, title, rationale, caller).request(permission);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(IGAppPermission.class, intent).setup();
    }

    /**
     * Grants NOTIFY on the shadow first when the result is granted, so a later permission check
     * agrees with the result array; the idle runs work posted from the result.
     */
    private void answerRuntime(IGAppPermission activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only NOTIFY is expected, so this helper serves just the notification-permission
        // requests.
        assertEquals(NOTIFY, asked.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(NOTIFY);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runtimePermissionGrantedAndDenied() {
        IGAppPermission activity = request(NOTIFY, null, null).get();
        answerRuntime(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("denied " + NOTIFY, answers.toString());
        assertTrue(activity.isFinishing());

        // Cleared so the second answer is compared on its own.
        answers.setLength(0);
        activity = request(NOTIFY, null, null).get();
        answerRuntime(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("granted " + NOTIFY, answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayGrantedInItsSettingsScreenOrCancelled() {
        ActivityController<IGAppPermission> controller = request(OVERLAY, "Title", "<b>Why</b>");
        IGAppPermission activity = controller.get();
        // OK opens the overlay settings screen scoped to this package.
        activity.findViewById(R.id.okButton).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming after the grant replays the return from the settings screen; the
        // answer arrives after it.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("granted " + OVERLAY, answers.toString());
        assertTrue(activity.isFinishing());

        answers.setLength(0);
        ShadowSettings.setCanDrawOverlays(false);
        activity = request(OVERLAY, "Title", "Why").get();
        // Cancel without visiting settings answers denied and finishes.
        activity.findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied " + OVERLAY, answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherBusEventsLeaveTheRequestWaitingForItsAnswer() {
        IGAppPermission activity = request(NOTIFY, null, null).get();
        // An event with another name on the shared bus must neither answer nor finish the request;
        // the answer that follows shows it was still waiting.
        EventBus.post(new BusEvent("unrelated", null));
        answerRuntime(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("granted " + NOTIFY, answers.toString());
    }

    @Test
    public void usageAccessErroredModeIsDeniedAndAMissingSettingsScreenAnswersDenied() {
        // MODE_ERRORED for the usage-stats operation on this app's uid must read as not granted.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(IGAppPermission.hasPermission(app, USAGE));

        IGAppPermission activity = request(USAGE, "Title", "Why").get();
        // checkActivities(true) makes startActivity throw when no activity handles the intent, so
        // the usage settings screen cannot open and OK must answer denied.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied " + USAGE, answers.toString());
        assertTrue(activity.isFinishing());
    }
}
