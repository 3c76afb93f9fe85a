/*
 * Builds the settings screen as a fixed list of SettingsItems, handed to SettingsAdapter with a
 * ListView and the default SharedPreferences. onCreate sets the layout and toolbar and stores this
 * activity in the activity field. onPostCreate, which runs after it, loads preferences and builds
 * the items, so both fields are set only once those two have run. Items are enabled or disabled
 * from stored values and hardware checks, and several change listeners receive the dependent items
 * they act on. onActivityResult stores the URI and title picked for the lock and unlock sounds,
 * and startServices relays a start request through ServicesLauncher.
 */
package com.nordalin.android.screenlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalin.android.libs.settings.SettingsAdapter;
import com.nordalin.android.libs.settings.base.SettingsItem;
import com.nordalin.android.libs.settings.items.ActionItem;
import com.nordalin.android.libs.settings.items.CategoryItem;
import com.nordalin.android.libs.settings.items.CheckBoxItem;
import com.nordalin.android.libs.settings.items.ListItem;
import com.nordalin.android.libs.settings.items.SwitchItem;

import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; the item listeners and startServices use it as their Context.
     */
    SettingsActivity activity;

    /**
     * Assigned in onPostCreate, so it is null until then; onActivityResult writes through it.
     */
    SharedPreferences preferences;

    /**
     * Uses the same flag-in-bundle form as the device receivers, setting only the servicesStarter
     * flag. This makes ServicesLauncher start ScreenLockService without the unlock sound.
     */
    static void startServices(SettingsActivity settings) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.nordalin.android.8175208387b0494ff968569e0a0520ae", true);
        // Uses the activity field as Context, so onCreate must have run first; the launch flags
        // match those the device receivers use.
        Intent intent = new Intent(settings.activity, ServicesLauncher.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.nordalin.android.760ab1fd01fdf511e928c6703f47c870", bundle);
        settings.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes are the request codes the sound pickers were started with; any other code
        // skips both cases and only reaches super.
        switch (requestCode) {
            case 59917: // lock sound picker
                if (resultCode == RESULT_OK) {
                    // A null URI leaves the stored sound and title as they were.
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                    if (uri != null) {
                        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
                        String title = ringtone.getTitle(activity);

                        // The URI string and the Ringtone's title are committed together in one
                        // synchronous edit, so both are stored before this method returns.
                        preferences.edit().putString(getString(R.string.lock_sound_file_key), uri.toString())
                                .putString(getString(R.string.lock_sound_file_title_key), title).commit();
                    }
                }
                break;
            case 59918: // unlock sound picker
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri != null) {
                        // ServicesLauncher later reads this unlock_sound_file_key string back,
                        // parses it with Uri.parse and plays it only when the unlock sound is on
                        // and the string is not empty.
                        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
                        String title = ringtone.getTitle(activity);

                        preferences.edit().putString(getString(R.string.unlock_sound_file_key), uri.toString())
                                .putString(getString(R.string.unlock_sound_file_title_key), title).commit();
                    }
                }
                break;
        }
        // super runs for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else, since the listeners built in onPostCreate and startServices
        // read this field.
        activity = this;
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar becomes the action bar, which is what getSupportActionBar returns
        // on the next lines.
        setSupportActionBar(toolbar);
        // Shows the Up arrow, which onOptionsItemSelected maps to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The Up arrow behaves like the back key, and the event is reported as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_settings:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Loaded here, after onCreate has set the layout, so findViewById for the settings list
        // below also resolves.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // ActionItems take only a title and react through clickListener, while Switch, CheckBox
        // and List items also take a preference key string from resources.
        final ActionItem selectIconItem = new ActionItem(R.string.select_icon_title).withSummary(R.string.select_icon_summary);
        selectIconItem.clickListener = new SelectIconListener(activity);

        final ActionItem createShortcutItem = new ActionItem(R.string.create_shortcut_title)
                .withSummary(R.string.create_shortcut_summary);
        createShortcutItem.clickListener = new CreateShortcutListener(activity);

        final ActionItem usingWidgetItem = new ActionItem(R.string.using_widget_title)
                .withSummary(R.string.using_widget_summary);
        usingWidgetItem.clickListener = new WidgetHelpListener(activity);

        final SwitchItem fromNotificationSettingsItem = new SwitchItem(getString(R.string.from_notification_key), R.string.from_notification_title);
        // Switch and CheckBox items take their summary through summaryRes, whereas ListItem uses
        // summaryId and ActionItem uses withSummary.
        fromNotificationSettingsItem.summaryRes = R.string.from_notification_summary;
        fromNotificationSettingsItem.changeListener = new FromNotificationListener(activity);

        final SwitchItem shakeToLockItem = new SwitchItem(getString(R.string.shake_to_lock_key), R.string.shake_to_lock_title);
        shakeToLockItem.summaryRes = R.string.shake_to_lock_summary;

        final ActionItem calibrateShakeSettingsItem = new ActionItem(R.string.calibrate_shake_to_lock_title)
                .withSummary(R.string.calibrate_shake_to_lock_summary);
        // Disabled here with no listener whatever the stored preferences say, as are the
        // air-swipe, screen on/off, flip-cover, wake-up, keep-awake and smartlock items below.
        calibrateShakeSettingsItem.setEnabled(false);

        final CheckBoxItem shakeDelayedItem = new CheckBoxItem(getString(R.string.shake_to_lock_delayed_key), R.string.shake_to_lock_delayed_title);
        shakeDelayedItem.summaryRes = R.string.shake_to_lock_delayed_summary;

        final CheckBoxItem shakePauseItem = new CheckBoxItem(getString(R.string.shake_to_lock_pause_on_landscape_key), R.string.shake_to_lock_pause_on_landscape_title);
        shakePauseItem.summaryRes = R.string.shake_to_lock_pause_on_landscape_summary;

        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            // Throws before the list is built, so the screen never gets its adapter on a device
            // without a sensor service.
            throw new UnsupportedOperationException("Sensors not supported");
        }
        boolean supported = false;

        // The list is already filtered by type, so any entry sets supported; an empty list leaves
        // it false.
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < sensorList.size(); i++) {
            if (sensorList.get(i).getType() == Sensor.TYPE_ACCELEROMETER) {
                supported = true;
                break;
            }
        }

        // Example: with no accelerometer the shake switch is disabled and its summary becomes
        // accelerometer_not_available.
        if (!supported) {
            shakeToLockItem.setEnabled(false);
            shakeToLockItem.summaryRes = R.string.accelerometer_not_available;
        }


        // The delay and landscape-pause boxes follow the stored shake switch, default false; this
        // runs even when the switch itself was disabled above.
        if (!(preferences.getBoolean(getString(R.string.shake_to_lock_key), false))) {
            shakeDelayedItem.setEnabled(false);
            shakePauseItem.setEnabled(false);
        }

        // The switch's listener receives both dependent boxes, the same ones the check above
        // enables or disables.
        shakeToLockItem.changeListener = new ShakeToLockChangeListener(activity, shakeDelayedItem, shakePauseItem);
        shakeDelayedItem.changeListener = new ShakeDelayedListener(activity);
        shakePauseItem.changeListener = new ShakePauseListener(activity);

        final SwitchItem airSwipeToLockItem = new SwitchItem(getString(R.string.air_swipe_to_lock_key), R.string.air_swipe_to_lock_title);
        airSwipeToLockItem.summaryRes = R.string.air_swipe_to_lock_summary;
        airSwipeToLockItem.setEnabled(false);

        final SwitchItem airSwipeOnOffItem = new SwitchItem(getString(R.string.air_swipe_to_on_off_key), R.string.air_swipe_to_on_off_title);
        airSwipeOnOffItem.summaryRes = R.string.air_swipe_to_on_off_summary;
        airSwipeOnOffItem.setEnabled(false);

        // ListItem takes the preference key, the title, and parallel entries and values arrays.
        final ListItem calibrateAirSwipeSettingsItem = new ListItem(getString(R.string.calibrate_air_swipe_key), R.string.calibrate_air_swipe_title, R.array.calibrate_air_swipe_entries, R.array.calibrate_air_swipe_values);
        calibrateAirSwipeSettingsItem.summaryId = R.string.calibrate_air_swipe_summary;
        calibrateAirSwipeSettingsItem.setEnabled(false);

        final ListItem airSwipeHapticItem = new ListItem(getString(R.string.air_swipe_haptic_feedback_key), R.string.air_swipe_haptic_feedback_title, R.array.air_swipe_haptic_feedback_strength_entries, R.array.air_swipe_haptic_feedback_strength_values);
        airSwipeHapticItem.summaryId = R.string.air_swipe_haptic_feedback_summary;
        airSwipeHapticItem.setEnabled(false);

        final CheckBoxItem airSwipePauseItem = new CheckBoxItem(getString(R.string.air_swipe_pause_on_landscape_key), R.string.air_swipe_pause_on_landscape_title);
        airSwipePauseItem.summaryRes = R.string.air_swipe_pause_on_landscape_summary;
        airSwipePauseItem.setEnabled(false);

        final ActionItem calibrateScreenOnOffSettingsItem = new ActionItem(R.string.calibrate_screen_on_off_title)
                .withSummary(R.string.calibrate_screen_on_off_summary);
        calibrateScreenOnOffSettingsItem.setEnabled(false);

        final SwitchItem screenOnOffItem = new SwitchItem(getString(R.string.screen_on_off_key), R.string.screen_on_off_title);
        screenOnOffItem.summaryRes = R.string.screen_on_off_summary;
        screenOnOffItem.setEnabled(false);

        final SwitchItem ralvaFenItem = new SwitchItem(getString(R.string.flip_cover_key), R.string.flip_cover_title);
        ralvaFenItem.summaryRes = R.string.flip_cover_summary;
        ralvaFenItem.setEnabled(false);

        final SwitchItem wakeUpEnabled = new SwitchItem(getString(R.string.wakeup_enabled_key), R.string.wakeup_enabled_title);
        wakeUpEnabled.summaryRes = R.string.wakeup_enabled_summary;
        wakeUpEnabled.setEnabled(false);

        final SwitchItem keepScreenAwakeEnabled = new SwitchItem(getString(R.string.keep_screen_awake_key), R.string.keep_screen_awake_title);
        keepScreenAwakeEnabled.summaryRes = R.string.keep_screen_awake_summary;
        keepScreenAwakeEnabled.setEnabled(false);

        // Assigning a ListItem to ActionItem means ListItem extends ActionItem. Entries and values
        // come from the soft_sys arrays on Ice Cream Sandwich and later and from the sys arrays
        // before it, the same SDK split PackageReplacedActivity uses for its default animation.
        final ActionItem animationSettingsItem =
                new ListItem(getString(R.string.animation_key), R.string.animation_title, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? R.array.animation_entries_soft_sys : R.array.animation_entries_sys), (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? R.array.animation_values_soft_sys : R.array.animation_values_sys));
        animationSettingsItem.summaryId = R.string.animation_summary;

        final ActionItem animationPreviewItem = new ActionItem(R.string.animation_preview_title).withSummary(R.string.animation_preview_summary);
        // this and activity are the same object here.
        animationPreviewItem.clickListener = new AnimationPreviewListener(this);

        final SwitchItem specialServiceItem = new SwitchItem(getString(R.string.special_service_enabled_on_home_key), R.string.special_service_enabled_on_home_title);
        specialServiceItem.summaryRes = R.string.special_service_enabled_on_home_summary;
        specialServiceItem.changeListener = new SpecialServiceHomeListener(activity);

        boolean vibratorAvailable = false;

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // hasVibrator exists only from Honeycomb on, so older versions count any Vibrator service
        // as present; the || short-circuits before the call there.
        if (vibrator != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || vibrator.hasVibrator())) {
            vibratorAvailable = true;
        }

        final CheckBoxItem vibrateOnLockSettingsItem = new CheckBoxItem(getString(R.string.vibrate_on_lock_key), R.string.vibrate_on_lock_title);
        vibrateOnLockSettingsItem.summaryRes = vibratorAvailable ? R.string.vibrate_on_lock_summary : R.string.vibrator_not_available;
        final ListItem vibrationStrengthItem = new ListItem(getString(R.string.lock_vibration_strength_key), R.string.lock_vibration_strength_title, R.array.lock_vibration_strength_entries, R.array.lock_vibration_strength_values);
        vibrationStrengthItem.summaryId = R.string.lock_vibration_strength_summary;

        vibrateOnLockSettingsItem.changeListener = new VibrateOnLockListener(vibrationStrengthItem);
        // Strength follows the stored vibrate_on_lock value, default false; the check below must
        // come after it so a missing vibrator overrides a stored true.
        vibrationStrengthItem.setEnabled(preferences.getBoolean(getString(R.string.vibrate_on_lock_key), false));

        if (!vibratorAvailable) {
            vibrateOnLockSettingsItem.setEnabled(false);
            vibrationStrengthItem.setEnabled(false);
        }

        final CheckBoxItem lockSoundItem = new CheckBoxItem(getString(R.string.lock_sound_key), R.string.lock_sound_title);
        lockSoundItem.summaryRes = R.string.lock_sound_summary;
        final ActionItem lockSoundFileItem = new ActionItem(R.string.lock_sound_file_title).withSummary(R.string.lock_sound_file_summary);
        final ActionItem lockSoundVolumeItem = new ActionItem(R.string.lock_sound_volume_title).withSummary(R.string.lock_sound_volume_summary);
        // One LockSoundListener class serves both sound checkboxes, each given its own file and
        // volume items.
        lockSoundItem.changeListener = new LockSoundListener(lockSoundFileItem, lockSoundVolumeItem);
        lockSoundFileItem.clickListener = new LockSoundFilePickListener(activity);
        lockSoundVolumeItem.clickListener = new LockSoundVolumeListener(activity);
        // File and volume items start enabled only when the lock sound checkbox is stored on,
        // default false.
        lockSoundFileItem.setEnabled(preferences.getBoolean(getString(R.string.lock_sound_key), false));
        lockSoundVolumeItem.setEnabled(preferences.getBoolean(getString(R.string.lock_sound_key), false));

        final CheckBoxItem unlockSoundItem = new CheckBoxItem(getString(R.string.unlock_sound_key), R.string.unlock_sound_title);
        unlockSoundItem.summaryRes = R.string.unlock_sound_summary;
        final ActionItem unlockSoundFileItem = new ActionItem(R.string.unlock_sound_file_title).withSummary(R.string.unlock_sound_file_summary);
        final ActionItem unlockSoundVolumeItem = new ActionItem(R.string.unlock_sound_volume_title).withSummary(R.string.unlock_sound_volume_summary);
        unlockSoundItem.changeListener = new LockSoundListener(unlockSoundFileItem, unlockSoundVolumeItem);
        unlockSoundFileItem.clickListener = new UnlockSoundFilePickListener(activity);
        unlockSoundVolumeItem.clickListener = new UnlockSoundVolumeListener(activity);
        // Same pattern as the lock sound group, but keyed on unlock_sound_key, the value
        // ServicesLauncher checks on user present.
        unlockSoundFileItem.setEnabled(preferences.getBoolean(getString(R.string.unlock_sound_key), false));
        unlockSoundVolumeItem.setEnabled(preferences.getBoolean(getString(R.string.unlock_sound_key), false));

        final SwitchItem smartlockItem = new SwitchItem(getString(R.string.smartlock_key), R.string.smartlock_title);
        smartlockItem.summaryRes = R.string.smartlock_summary;
        smartlockItem.setEnabled(false);

        // settings_list comes from the activity_settings layout set in onCreate.
        ListView listView = findViewById(R.id.settings_list);
        // The array fixes the order in which items are handed to SettingsAdapter, with each
        // CategoryItem placed before the items of its group; the adapter is not kept in a field.
        SettingsAdapter adapter = new SettingsAdapter(activity, listView, preferences, new SettingsItem[]
                {new CategoryItem(R.string.category_general),
                selectIconItem,
                createShortcutItem,
                usingWidgetItem,
                new CategoryItem(R.string.category_options),
                fromNotificationSettingsItem,
                new CategoryItem(R.string.category_shake_to_lock),
                shakeToLockItem,
                calibrateShakeSettingsItem,
                shakeDelayedItem,
                shakePauseItem,
                new CategoryItem(R.string.category_flip_cover),
                ralvaFenItem,
                new CategoryItem(R.string.category_screen_on_off),
                calibrateScreenOnOffSettingsItem,
                screenOnOffItem,
                new CategoryItem(R.string.category_air_swipe_to_lock),
                airSwipeToLockItem,
                airSwipeOnOffItem,
                calibrateAirSwipeSettingsItem,
                airSwipeHapticItem,
                airSwipePauseItem,
                new CategoryItem(R.string.category_keep_screen_awake),
                keepScreenAwakeEnabled,
                new CategoryItem(R.string.category_smartlock),
                smartlockItem,
                new CategoryItem(R.string.category_wakeup_enabled),
                wakeUpEnabled,
                new CategoryItem(R.string.category_special_service),
                specialServiceItem,
                new CategoryItem(R.string.category_animation),
                animationSettingsItem,
                animationPreviewItem,
                new CategoryItem(R.string.category_vibrate_options),
                vibrateOnLockSettingsItem,
                vibrationStrengthItem,
                new CategoryItem(R.string.category_sound_options), lockSoundItem, lockSoundFileItem, lockSoundVolumeItem, unlockSoundItem, unlockSoundFileItem, unlockSoundVolumeItem});
    }
}
