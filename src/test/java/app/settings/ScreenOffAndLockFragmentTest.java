/*
 * Robolectric tests of the settings page that MainActivity shows when started from the launcher.
 * Each test launches the activity, takes a tab's page from the pager adapter by position, finds
 * rows by their visible text and clicks them. It then checks what was stored in the fragment's
 * preferences, or which activity was started. The started-activity queue is drained after launch,
 * so a test only sees the intents its own clicks produce. setUp binds the lock service before
 * every launch, so the tabs get a working service binder. Sensors and app-op modes are set on
 * Robolectric shadows before start, because the tabs read them while building their rows.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import android.app.AppOpsManager;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import util.ObjectHolder;
import com.nordalin.android.screenlock.Host;
import app.ralvafen.panels.ShortcutFragment;
import screenoff.lock.AnimState;
import util.DensityUtil;

/** The settings page as MainActivity shows it when the launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffAndLockFragmentTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reads the same preferences the fragment writes, through its own getter, so the
        // assertions see its saves.
        prefs = ScreenOffAndLockFragment.getPrefs(app);
        // The tabs bind the lock service when they start: the real service's binder answers.
        Host.bindLockService(app);
    }

    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs the work posted during setup, so tabs and bindings are in place before the test
        // looks at them.
        idle();
        return activity;
    }

    /** Launches the app and forgets what it started on the way. */
    private MainActivity start() {
        MainActivity activity = launch();
        // Draining with a name no launch intent carries empties the queue of everything started
        // during launch.
        started("");
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last activity started since the previous call whose class or action is the given one. */
    private Intent started(String classOrAction) {
        Intent found = null;
        // Consumes every queued intent and keeps the last match, so each call empties the queue.
        // Asking twice for the same intent returns null the second time.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Matches on the action first. The component is null for implicit intents, hence the
            // null check before its class name is read.
            if (classOrAction.equals(intent.getAction())
                    || intent.getComponent() != null && classOrAction.equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    private static ScreenOffAndLockFragment.TabFragment tab(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Positions follow the tab order the titles test asserts: 0 general, 1 personalization, 2
        // advanced, 3 workaround.
        return (ScreenOffAndLockFragment.TabFragment) ((SettingsPagerAdapter) pager.getAdapter()).tabs.get(position);
    }



    /** The tap target that carries the item's title: its row, or a divided row's body. */
    private static View row(View page, String title) {
        // Walks up from the title's text view to the first ancestor with a click listener. The
        // loop relies on such an ancestor existing.
        View view = Host.textView(page, title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View switchFrame(View page, String title) {
        // The switch frame is not inside the row but under the row's parent, so the search starts
        // one level above the row.
        return ((View) row(page, title).getParent()).findViewById(R.id.igview_switch_frame);
    }

    private List<String> strings(int... ids) {
        // Resolves the ids in the given order, so equality against the tab titles also checks
        // their order.
        List<String> strings = new ArrayList<>();
        for (int id : ids) {
            strings.add(app.getString(id));
        }
        return strings;
    }

    @Test
    public void generalTabShowsItsItemsAndOpensTheShortcutMaker() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTitles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(strings(R.string.screenoffandlock_tab_general, R.string.screenoffandlock_tab_personalization,
                R.string.screenoffandlock_tab_advanced, R.string.screenoffandlock_tab_workaround), tabTitles);
        View page = tab(activity, 0).getView();
        // containsAll only checks that these titles are present; the page may show further items.
        assertTrue(Host.texts(page).containsAll(strings(R.string.screenoffandlock_administration, R.string.screenoffandlock_smart_lock,
                R.string.screenoffandlock_shortcut_maker, R.string.screenoffandlock_widget_maker,
                R.string.screenoffandlock_notification_maker, R.string.screenoffandlock_launcher_option)));

        row(page, app.getString(R.string.screenoffandlock_shortcut_maker)).performClick();
        idle();
        // The shortcut maker opens DetailsActivity, and the panel it should show is handed over
        // through ObjectHolder's shared map.
        assertNotNull(started(DetailsActivity.class.getName()));
        assertTrue(((Map) ObjectHolder.getInstance().data).get("2247463a60899794f2edc84b7734b48b") instanceof ShortcutFragment);
    }

    @Test
    public void personalizationTabShowsItsItemsAndPreviewsTheAnimation() {
        View page = tab(start(), 1).getView();
        assertTrue(Host.texts(page).containsAll(strings(R.string.screenoffandlock_animation_chooser, R.string.screenoffandlock_animation_preview,
                R.string.screenoffandlock_vibrate_on_lock, R.string.screenoffandlock_lock_sound, R.string.screenoffandlock_unlock_sound)));

        row(page, app.getString(R.string.screenoffandlock_animation_preview)).performClick();
        idle();
        // The preview row starts the lock job activity itself, not a settings page.
        assertNotNull(started(SoftScreenLock$Job.class.getName()));
        // A preview: the job plays the scene without a lock loop.
        AnimState state = (AnimState) ((Map) ObjectHolder.getInstance().data).get("eba0a90f51ce64f3c5bdf405b1af1653");
        assertFalse(state.loop);
    }

    @Test
    public void advancedTabShowsItsItemsAndItsDeskSwitchTurnsOnTheDeskTrigger() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before start so the desk item is available, unlike in the
        // not-available test.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ScreenOffAndLockFragment.TabFragment advanced = tab(start(), 2);
        View page = advanced.getView();
        assertTrue(Host.texts(page).containsAll(strings(R.string.screenoffandlock_floating_widget, R.string.screenoffandlock_ralvafen,
                R.string.screenoffandlock_airswipe, R.string.screenoffandlock_on_desk, R.string.screenoffandlock_awesome_shake,
                R.string.screenoffandlock_movement_listener, R.string.screenoffandlock_pause_on_call)));
        // The tab's service field is set once its binding connects, which works because setUp
        // bound the lock service.
        assertNotNull(advanced.service);

        // Clicking the switch frame, not the row body, is what toggles the item.
        switchFrame(page, app.getString(R.string.screenoffandlock_on_desk)).performClick();
        idle();
        assertTrue(prefs.getBoolean("343b563d58f727f97ed9378632599325", false));
        // The key the shake panel's switch sets reads false here, after the desk switch turned on.
        assertFalse(prefs.getBoolean("69b3a891b5596695bc903ed0cb87a064", false));
        // Turning the desk trigger on makes the bound service create its tiltHold.
        assertNotNull(advanced.service.tiltHold);
    }

    @Test
    public void workaroundTabShowsItsItemsAndOpensTheNotificationChannelSettings() {
        View page = tab(start(), 3).getView();
        assertTrue(Host.texts(page).containsAll(strings(R.string.screenoffandlock_persistent_notification,
                R.string.screenoffandlock_default_shortcut_icons, R.string.screenoffandlock_boost_sensors,
                R.string.screenoffandlock_open_accessibility_settings)));

        row(page, app.getString(R.string.screenoffandlock_persistent_notification)).performClick();
        idle();
        // The row opens the system's per-channel notification settings; the intent is matched by
        // its action string.
        Intent settings = started("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        // The settings intent names this app's package in the standard extra.
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void aSwitchTurnedOffIsSavedAndShownOffOnReturn() {
        // Stored true before launch, so the click turns the switch off.
        prefs.edit().putBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", true).apply();
        String title = app.getString(R.string.screenoffandlock_notification_maker);
        switchFrame(tab(start(), 0).getView(), title).performClick();
        idle();
        assertFalse(prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", true));

        // A second start builds a fresh activity, so the switch's state comes from the saved
        // preference, not from the old view.
        View again = switchFrame(tab(start(), 0).getView(), title);
        assertFalse(((SwitchCompat) again.findViewById(R.id.igview_switch)).isChecked());
    }

    @Test
    public void itemsWhoseSensorIsMissingShowAsNotAvailable() {
        // Robolectric's sensor manager holds no sensor unless one is added.
        View page = tab(start(), 2).getView();
        // Without an accelerometer both the desk and air swipe rows are disabled.
        assertFalse(row(page, app.getString(R.string.screenoffandlock_on_desk)).isEnabled());
        assertFalse(row(page, app.getString(R.string.screenoffandlock_airswipe)).isEnabled());
        // The expected text is built the way the app renders it: markup through DensityUtil, then
        // Html, compared as plain text.
        String notAvailable = Html.fromHtml(DensityUtil.fromMarkup(app.getString(R.string.info_not_available, "Accelerometer"))).toString();
        assertTrue(Host.texts(page).contains(notAvailable));
    }

    /** The slider of the row that shows this text. */
    private static SeekBar seekBar(View page, String text) {
        // Walks up until an ancestor contains the slider. findViewById also matches the view
        // itself and searches its descendants.
        View view = Host.textView(page, text);
        while (view.findViewById(R.id.igview_seekbar) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.igview_seekbar);
    }

    @Test
    public void aVolumeMovedWhileNoServiceIsBoundIsSaved() {
        // The two flags and the volumes 40 and 60 are stored before launch. The sliders are then
        // found by the percentages they show.
        prefs.edit().putBoolean("307c10c6fcfbb490f76e895f87ff1791", true).putBoolean("bf6b47f9d432f546a0081d23f937a90b", true)
                .putInt("5b04d3c19807ec4335ab909f6737dabb", 40).putInt("171286a165eace18f389f1c0c29140c0", 60).apply();
        ScreenOffAndLockFragment.TabFragment personalization = tab(start(), 1);
        // The tab holds no service before its binding connects, nor after it disconnects.
        personalization.serviceConnection.onServiceDisconnected(new ComponentName(app, ScreenOffAndLockService.class));
        // Each volume slider shows its stored percentage.
        seekBar(personalization.getView(), "40%").setProgress(30);
        // Both sliders move after the disconnect, so no bound service can take the change.
        seekBar(personalization.getView(), "60%").setProgress(70);
        idle();
        // The read default is 50, so the check fails unless 30 and 70 were written to the
        // preferences.
        assertEquals(30, prefs.getInt("5b04d3c19807ec4335ab909f6737dabb", 50));
        assertEquals(70, prefs.getInt("171286a165eace18f389f1c0c29140c0", 50));
    }

    @Test
    public void aSmartLockJobWithoutWriteSettingsAsksForItOnTheGeneralTab() {
        // The lock job leaves this request when smart lock lacks its permission, then opens the app.
        ObjectHolder.put("Job.SMART_LOCK", "f5e4b9f88345ebc26cafeb061baaf58f");
        // MODE_ERRORED makes the app's write-settings check fail, so the pending smart lock
        // request needs the permission.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        launch();
        // The launch starts IGAppPermission, which carries the permission name in an extra.
        Intent asked = started(IGAppPermission.class.getName());
        assertEquals("android.permission.WRITE_SETTINGS", asked.getStringExtra("673dc350025b72d155cfa0f7a03bf03f"));
    }
}
