/*
 * Robolectric tests of the lock job as widgets, shortcuts and the assistant start it.
 * lockFromWidget builds SoftScreenLock$Job with a job action and reads which lock screen it
 * started, LockSoft or LockSys. It then builds that screen from the same intent. Process-wide
 * statics are reset before each test, and animation choice, settings-write rights and device admin
 * are set through preferences and shadows before the job runs. Tests then advance the main looper
 * by three seconds and check the lock effects. These include alpha, keyguard, screen timeout,
 * accessibility actions, permission dialogs, shortcut results and what the smart-lock clock draws.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.LinearLayout;

import animations.FadeSprite;
import app.clockwidget.ClockView;
import util.ObjectHolder;
import app.settings.ScreenOffAndLockFragment;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.IGAccessibilityService;
import com.nordalin.android.libs.global.IGDialog;
import helpers.ServiceHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import screen.ScreenReceiver;
import screenoff.lock.AnimConfig;
import screenoff.lock.LockOverlayActivity;

/** The lock job, started the way a widget, shortcut or the assistant starts it. */
@RunWith(RobolectricTestRunner.class)
public class SoftScreenLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The lock screens share these across the process; each test starts a fresh one. */
    @Before
    public void freshProcessState() {
        // These statics hold state across the process; each test clears them so none sees
        // another's receiver, resolver or shared objects.
        ScreenReceiver.instance = null;
        ServiceHelper.resolver = null;
        ObjectHolder.instance = null;
    }

    /** Grants or denies the right to modify system settings (Settings.System.canWrite). */
    private void allowWriteSettings(boolean allowed) {
        // The same app-op decides whether Settings.System.canWrite is true, which smart lock
        // needs.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void chooseAnimation(String keyName, boolean soft) throws Exception {
        // commit rather than apply, so the job reads the saved config as soon as it is built.
        ScreenOffAndLockFragment.getPrefs(app).edit()
                .putString("f6a7ed98fc4e61812dbb5a83c81f7935", new AnimConfig(keyName, keyName, soft).toJson())
                .putLong("de1f6a277d923b1300b8ca5a33b18555", 100L).commit();
    }

    /** Starts the job as a widget does and returns the lock screen it hands over to, started. */
    private ActivityController<? extends LockOverlayActivity> lockFromWidget(String action) {
        // The job only hands over: it starts the lock screen activity, which is read from the
        // started-activity queue.
        Robolectric.buildActivity(SoftScreenLock$Job.class, SoftScreenLock$Job.createIntent(app).setAction(action)).setup();
        Intent lock = shadowOf(app).getNextStartedActivity();
        // The started component decides which screen class to build: LockSoft or, otherwise,
        // LockSys.
        Class<? extends LockOverlayActivity> screen = lock.getComponent().getClassName().equals(SoftScreenLock$LockSoft.class.getName())
                ? SoftScreenLock$LockSoft.class : SoftScreenLock$LockSys.class;
        return Robolectric.buildActivity(screen, lock).setup();
    }

    private static void idle() {
        // Three seconds of looper time is enough for the scene and its delayed steps to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void adminLockPlaysTheSceneLocksThroughDeviceAdminAndFinishesWhenTheScreenGoesOff() throws Exception {
        // With the receiver as the active admin, the admin lock can lock the device.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, IGDeviceAdminReceiver.class));
        // A soft config named FadeOut leads to the LockSoft screen with a FadeSprite scene.
        chooseAnimation("FadeOut", true);
        ActivityController<? extends LockOverlayActivity> lock = lockFromWidget("Job.ADMIN_LOCK");
        LockOverlayActivity screen = lock.get();
        assertTrue(screen instanceof SoftScreenLock$LockSoft);
        FadeSprite scene = (FadeSprite) screen.overlayView.scene;
        // Robolectric draws no window: the overlay's first frame is drawn here, as the display would.
        screen.overlayView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        idle();

        // After the first frame and three seconds the fade has reached full alpha, 255.
        assertEquals(255, scene.paint.getAlpha());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked());
        // Turning the screen off is what ends the lock screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smartLockTurnsTheScreenTimeoutOffAndRestoresIt() throws Exception {
        allowWriteSettings(true);
        // A 60000 ms timeout is stored first, so its restoring can be checked.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        // A non-soft config, named by a platform animation resource id, leads to the LockSys
        // screen.
        chooseAnimation(String.valueOf(android.R.anim.fade_out), false);
        ActivityController<? extends LockOverlayActivity> lock = lockFromWidget("Job.SMART_LOCK");
        assertTrue(lock.get() instanceof SoftScreenLock$LockSys);
        idle();

        // During smart lock the screen timeout is set to 0.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertTrue(lock.get().lockShown);
        lock.pause().stop().destroy();
        // Destroying the lock screen writes the old 60000 back.
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
    }

    @Test
    public void smartLockWithNothingToShowLocksThroughTheAccessibilityService() throws Exception {
        allowWriteSettings(true);
        IGAccessibilityService service = Robolectric.setupService(IGAccessibilityService.class);
        // Connecting the service gives smart lock a way to lock through the accessibility service.
        service.onServiceConnected();
        // An int of 0 and a flag of false are stored, which leaves the smart lock screen with
        // nothing to show.
        ScreenOffAndLockFragment.getPrefs(app).edit().putInt("18d15d00e816c05612c9e7db4911e187", 0)
                .putBoolean("c877d7cfe25fcc93ab209308aac84b60", false).commit();
        chooseAnimation(String.valueOf(android.R.anim.fade_out), false);
        ActivityController<? extends LockOverlayActivity> lock = lockFromWidget("Job.SMART_LOCK");
        idle();

        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));
        lock.pause().stop().destroy();
        service.onDestroy();
    }

    @Test
    public void missingRightsAskForThemInsteadOfLocking() throws Exception {
        allowWriteSettings(false);
        chooseAnimation("FadeOut", true);
        // Each case pairs a job action with a phrase that the permission dialog's message must
        // contain.
        String[][] cases = {{"Job.ADMIN_LOCK", "device administrator"}, {"Job.SMART_LOCK", "modify system settings"}};
        for (String[] c : cases) {
            Activity job = Robolectric.buildActivity(SoftScreenLock$Job.class, SoftScreenLock$Job.createIntent(app).setAction(c[0])).setup().get();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(IGDialog.class.getName(), started.getComponent().getClassName());
            // The IGDialog message names the right that is missing.
            assertTrue(started.getStringExtra("1efb2ff7df39e1d18be780f79732ece6").contains(c[1]));
            // The job stays open instead of finishing.
            assertFalse(job.isFinishing());
        }
    }

    @Test
    public void passThroughEntriesForwardTheirLockToTheJob() {
        Robolectric.buildActivity(SoftScreenLock$AdminLock.class).setup().destroy();
        assertEquals("Job.ADMIN_LOCK", shadowOf(app).getNextStartedActivity().getAction());

        // The feature extra "Admin_Lock" selects admin lock; an assist intent without it falls
        // back to smart lock.
        Intent assist = new Intent(Intent.ACTION_ASSIST).putExtra("feature", "Admin_Lock");
        Robolectric.buildActivity(SoftScreenLock$LockFromAssistant.class, assist).setup().destroy();
        Intent job = shadowOf(app).getNextStartedActivity();
        assertEquals(SoftScreenLock$Job.class.getName(), job.getComponent().getClassName());
        assertEquals("Job.ADMIN_LOCK", job.getAction());

        Robolectric.buildActivity(SoftScreenLock$LockFromAssistant.class, new Intent(Intent.ACTION_ASSIST)).setup().destroy();
        assertEquals("Job.SMART_LOCK", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void shortcutRequestsGetTheirShortcut() {
        Object[][] cases = {{SoftScreenLock$ShortcutToAdminLock.class, "Job.ADMIN_LOCK", "Admin lock"},
                {SoftScreenLock$ShortcutToSmartLock.class, "Job.SMART_LOCK", "Smart lock"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity maker = Robolectric.buildActivity((Class<Activity>) c[0], new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
            // Each shortcut maker returns RESULT_OK with a shortcut intent, name and icon, then
            // finishes.
            assertEquals(Activity.RESULT_OK, shadowOf(maker).getResultCode());
            Intent result = shadowOf(maker).getResultIntent();
            Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(SoftScreenLock$Job.class.getName(), target.getComponent().getClassName());
            assertEquals(c[1], target.getAction());
            assertEquals(c[2], result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            assertNotNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
            assertTrue(maker.isFinishing());
        }
    }

    /** The clock of the smart lock screen, with the system info shown. */
    private ClockView smartLockClock() throws Exception {
        allowWriteSettings(true);
        // This flag makes the smart lock screen show the system info.
        ScreenOffAndLockFragment.getPrefs(app).edit().putBoolean("28ffed9f6ee3825fb02660c098ceecf2", true).commit();
        chooseAnimation(String.valueOf(android.R.anim.fade_out), false);
        LockOverlayActivity screen = lockFromWidget("Job.SMART_LOCK").get();
        idle();
        // The clock's panel is the last child of rootLayout, and the clock is that panel's first
        // child.
        LinearLayout panel = (LinearLayout) screen.rootLayout.getChildAt(screen.rootLayout.getChildCount() - 1);
        return (ClockView) panel.getChildAt(0);
    }

    /** The texts the clock draws on it. */
    private static class TextRecorder extends Canvas {
        /**
         * Every string drawn through drawText is recorded in order, then drawn as usual.
         */
        final List<String> texts = new ArrayList<>();

        TextRecorder() {
            super(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void theSmartLockClockIsZoomedAsStored() throws Exception {
        // 0.1 is four steps of the zoom slider, shown as +50%.
        ScreenOffAndLockFragment.getPrefs(app).edit().putFloat("341a93dde1cf8804963e377c55dc54d6", 0.1f).commit();
        // The stored 0.1 is expected to give a zoom scale of 1.5.
        assertEquals(1.5f, smartLockClock().getZoomScale(), 0.001f);
    }

    @Test
    public void theSmartLockClockShowsTheFreeStorageOfEachSecond() throws Exception {
        // Registers the data directory with 1000 blocks, of which 500 are free and 500 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
        ClockView clock = smartLockClock();
        // The first draw happens with 500 free blocks; the recorder it used is thrown away.
        clock.draw(new TextRecorder());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        TextRecorder canvas = new TextRecorder();
        clock.draw(canvas);
        // The second draw shows 250 blocks times BLOCK_SIZE, so the clock reads the storage again
        // on each draw.
        assertTrue(canvas.texts.contains(ClockView.Companion.formatBytes(250L * ShadowStatFs.BLOCK_SIZE) + " free"));
    }
}
