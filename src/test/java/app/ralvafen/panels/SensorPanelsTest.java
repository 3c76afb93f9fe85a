/*
 * Robolectric tests that open each sensor panel of the advanced tab in a DetailsActivity through
 * the base class's open helper, then work its rows by their title strings. Each test follows one
 * order: open the panel, check that a dependent row starts disabled, turn the master switch on,
 * then check the stored preference and that the row is now enabled. The on-desk test first
 * registers an accelerometer with Robolectric's sensor manager. It then feeds that sensor two
 * readings to check what the calibration view records.
 */
package app.ralvafen.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import util.AppState;

/** The sensor panels of the advanced tab: flip cover, air swipe, on desk and shake. */
@RunWith(RobolectricTestRunner.class)
public class SensorPanelsTest extends PanelTestBase {

    @Test
    public void coverLockSwitchIsSavedAndUnlocksItsLockType() {
        DetailsActivity activity = open(new RalvaFenPanel());
        assertEquals(app.getString(R.string.screenoffandlock_ralvafen), activity.toolbarHelper.toolbar.getTitle().toString());
        // The lock types row depends on the cover lock switch, so it starts disabled until the
        // switch is on.
        assertFalse(row(activity, R.string.lock_types).isEnabled());

        tap(activity, R.string.screenoffandlock_ralvafen_lock_enabled);
        assertTrue(prefs.getBoolean("68b4a759c53e251a551e6d162f3e1ab1", false));
        assertTrue(row(activity, R.string.lock_types).isEnabled());

        // Choosing entry 1 stores false under the second key. The read's default of true makes the
        // assertion fail if nothing was written.
        choose(activity, R.string.lock_types, 1);
        assertFalse(prefs.getBoolean("0c2cc6b9838557dda93cd755d22b27ca", true));
    }

    @Test
    public void airSwipeLockAndAHoldGestureAreSavedAndTheHoldTimeFollows() {
        DetailsActivity activity = open(new AirSwipePanel());
        assertFalse(row(activity, R.string.screenoffandlock_airswipe_swipe_count).isEnabled());

        tap(activity, R.string.screenoffandlock_airswipe_lock_enabled);
        assertTrue(prefs.getBoolean("AirSwipe.LockEnabled", false));
        assertTrue(row(activity, R.string.screenoffandlock_airswipe_swipe_count).isEnabled());
        // With the lock on but no hold gesture chosen yet, the hold-time row stays disabled.
        assertFalse(row(activity, R.string.screenoffandlock_airswipe_event_delayed_by).isEnabled());

        // Entry 2 is "2 waves and hold": only a hold waits for the hold time.
        choose(activity, R.string.screenoffandlock_airswipe_swipe_count, 2);
        // The index of the chosen entry, 2, is what gets stored, not its label. The default of 0
        // fails the check if nothing was saved.
        assertEquals(2, prefs.getInt("08dabd212017cc3c343f38c4f7c0bdf5", 0));
        assertTrue(row(activity, R.string.screenoffandlock_airswipe_event_delayed_by).isEnabled());
    }

    @Test
    public void onDeskLockTypeIsSavedAndCalibrationRecordsTheSamples() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager starts empty, so the accelerometer is added before the
        // panel opens and can find it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        OnDeskPanel panel = new OnDeskPanel();
        DetailsActivity activity = open(panel);

        // Both lock-type controls write the same boolean: admin lock sets it true, smart lock sets
        // it false.
        click(activity, R.id.admin_lock);
        assertTrue(prefs.getBoolean("44ce0d8e4976e2e968bfc31171be6ade", false));
        click(activity, R.id.smart_lock);
        assertFalse(prefs.getBoolean("44ce0d8e4976e2e968bfc31171be6ade", true));
        // The prevent-locking row is enabled once smart lock is the chosen type.
        assertTrue(row(activity, R.string.screenoffnadlock_on_desk_prevent_locking_for).isEnabled());

        // The calibration view is reached through the panel's group header value, which is why the
        // panel instance is kept in a local.
        CalibrationView calibration = (CalibrationView) panel.groupHeader.value;
        calibration.calibrateButton.performClick();
        // The calibrate button disables itself while samples are being taken.
        assertFalse(calibration.calibrateButton.isEnabled());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, 2f, 3f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-1f, 5f, 0f}).build());
        // Runs the main-looper work the events posted, so the value views show the result before
        // they are read.
        idle();
        // Worked case: the readings (1, 2, 3) and (-1, 5, 0) give per-axis minimums -1, 2, 0 and
        // maximums 1, 5, 3, which is the order the six value views are expected to hold.
        List<String> shown = new ArrayList<>();
        for (TextView value : calibration.valueViews) {
            shown.add(value.getText().toString());
        }
        // min X, Y, Z, then max X, Y, Z
        assertEquals(Arrays.asList("-1.0", "2.0", "0.0", "1.0", "5.0", "3.0"), shown);
    }

    @Test
    public void shakeSwitchAndWakeUpAreSaved() {
        DetailsActivity activity = open(new ShakeLockFragment());
        // The shake panel's main switch sits in the toolbar rather than in a row, so it is flipped
        // through its own helper.
        flipToolbarSwitch(activity);
        assertTrue(prefs.getBoolean("69b3a891b5596695bc903ed0cb87a064", false));

        tap(activity, R.string.screenoffandlock_awesome_shake_wakeup_enabled);
        // The wake-up setting is checked through AppState's reader instead of a raw preference
        // key.
        assertTrue(AppState.isShakeWakeupEnabled(app));
        assertTrue(row(activity, R.string.screenoffandlock_awesome_shake_wakeup_enabled_time).isEnabled());
    }
}
