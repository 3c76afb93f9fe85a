/*
 * Builds the settings screen for locking and wakeup options, reading each control's first state
 * from ScreenOffAndLockFragment's shared preferences. buildSettings creates the controls and wires
 * listeners that link dependent controls. It then calls updateControl so that each dependent
 * control starts enabled only when the toggle above it allows it. The controls are placed in three
 * header-led groups inside a FrameContainer. The shared upside-down SensorConfig gets this panel's
 * eventDispatcher along with the delay slider and the upside-down toggle.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import java.util.Arrays;
import java.util.LinkedHashMap;

import util.AppHelper;
import prefs.ui.ContainerBuilder;
import app.sensors.SensorConfig;
import app.parcel.creators.ItemGroup;
import prefs.ui.FrameContainer;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;
import util.DensityUtil;

public final class RalvaFenPanel extends SettingsPanelFragment {

    public static final int DEFAULT_MODE;
    /**
     * Emptied in onDestroyView. No method here adds entries to it.
     */
    public final LinkedHashMap itemCache;
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    static {
        DEFAULT_MODE = 0;
    }

    public RalvaFenPanel() {
        itemCache = new LinkedHashMap<>();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        itemCache.clear();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.screenoffandlock_ralvafen);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ig_panel_frame_container, parent, false);
    }

    /**
     * Returns true for every activity and does nothing else.
     */
    @Override
    public final boolean handleBack(DetailsActivity detailsActivity) {
        return true;
    }

    @Override
    public final void buildSettings(DetailsActivity detailsActivity) {
        // The fragment must be attached and its view created, because every getContext() and
        // getView() result is checked non-null and throws when null.
        Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
        SeekBarPreference eventDelayedBySlider = new SeekBarPreference(getString(R.string.screenoffandlock_ralvafen_event_delayed_by));
        // Progress is a delay in milliseconds, from 0 to 3000, and the stored default is 750.
        eventDelayedBySlider.setMax(3000);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // The stored long is narrowed to int before it becomes the slider progress.
        eventDelayedBySlider.setProgress((int) ScreenOffAndLockFragment.getPrefs(context).getLong("56f796808ce8aa48ddf6e8379d20cb3d", 750L));
        // Progress is divided by 1000 and shown with two decimals, so 750 becomes "0.75 seconds".
        // With no locale given, the decimal separator follows the device's default locale.
        String delaySummary = String.format("%.2f seconds", Arrays.copyOf(new Object[]{eventDelayedBySlider.progress / 1000.0F}, 1));
        Intrinsics.checkNotNullExpressionValue(delaySummary, "format(this, *args)");
        eventDelayedBySlider.setSummary(delaySummary);
        SensorConfig upsideDownEvent = UpsideDownEvents.event;
        Context context1 = getContext();
        Intrinsics.checkNotNull(context1);
        // The same shared SensorConfig gets the upside-down toggle further down, so both controls
        // go through one object.
        upsideDownEvent.clearSession(context1, eventDispatcher, eventDelayedBySlider);

        TogglePreference eventDelayedToggle = new TogglePreference(getString(R.string.screenoffandlock_ralvafen_event_delayed), 0);
        eventDelayedToggle.setSummary(getString(R.string.screenoffandlock_ralvafen_event_delayed_description));
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        eventDelayedToggle.setChecked(ScreenOffAndLockFragment.getPrefs(context2).getBoolean("7072cebe7f1fe827179c783c6d408e99", true));
        Intrinsics.checkNotNull(getContext());
        Intrinsics.checkNotNullParameter(eventDispatcher, "service");
        // These first enable states do not last: both controls get new ones below, once the lock
        // toggle's checked state is known.
        eventDelayedToggle.reset();
        eventDelayedToggle.updateControl(false);
        eventDelayedBySlider.updateControl(eventDelayedToggle.isChecked());

        ChoicePreference lockTypePreference = new ChoicePreference(getString(R.string.lock_types), true);
        lockTypePreference.entries = new String[]{getString(R.string.lock_admin), getString(R.string.lock_smart)};
        Context context3 = getContext();
        Intrinsics.checkNotNull(context3);
        boolean writeSettingsDenied = !IGAppPermission.hasPermission(context3.getApplicationContext(), "android.permission.WRITE_SETTINGS");
        // A stored true selects index 0 (lock_admin) and a stored false selects index 1
        // (lock_smart). With no stored value the default is true only when WRITE_SETTINGS is not
        // granted. Without the permission the first entry is shown, and with it the second.
        int selectedIndex = lockTypePreference.selectedIndex = !ScreenOffAndLockFragment.getPrefs(context3).getBoolean("0c2cc6b9838557dda93cd755d22b27ca", writeSettingsDenied) ? 1 : 0;
        // The summary shows the selected entry's text, so it must be set after selectedIndex.
        lockTypePreference.setSummary(lockTypePreference.entries[selectedIndex].toString());
        lockTypePreference.listener = new ItemListener(10, lockTypePreference, this);

        TogglePreference lockEnabledToggle = new TogglePreference(getString(R.string.screenoffandlock_ralvafen_lock_enabled), 1);
        lockEnabledToggle.setSummary(getString(R.string.screenoffandlock_ralvafen_lock_enabled_description));
        // The listener gets the lock type, delay toggle and slider, the three controls whose
        // enable state depends on this toggle.
        lockEnabledToggle.listener = new ToggleListener(this, lockTypePreference, eventDelayedToggle, eventDelayedBySlider, 3);
        Context context4 = getContext();
        Intrinsics.checkNotNull(context4);
        lockEnabledToggle.setChecked(ScreenOffAndLockFragment.getPrefs(context4).getBoolean("68b4a759c53e251a551e6d162f3e1ab1", false));
        // The enable chain runs lock toggle, then lock type and delay toggle, then slider. The
        // slider needs the delay toggle to be both enabled and checked, so with the lock off all
        // three are disabled even if the delay is checked.
        lockTypePreference.updateControl(lockEnabledToggle.isChecked());
        eventDelayedToggle.updateControl(lockEnabledToggle.isChecked());
        eventDelayedBySlider.updateControl(eventDelayedToggle.enabled && eventDelayedToggle.isChecked());

        TogglePreference upsideDownToggle = new TogglePreference(getString(R.string.screenoffandlock_ralvafen_upside_down_sensor), 0);
        Context context5 = getContext();
        Intrinsics.checkNotNull(context5);
        // sensor type 1 is the accelerometer
        if (!DensityUtil.hasSensor(context5, 1)) {
            // With no accelerometer the toggle is disabled, shows a not-available message in place
            // of its description, and clearState is never called.
            upsideDownToggle.updateControl(false);
            upsideDownToggle.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Accelerometer")));
        } else {
            upsideDownToggle.setSummary(getString(R.string.screenoffandlock_ralvafen_upside_down_sensor_description));
            Context context6 = getContext();
            Intrinsics.checkNotNull(context6);
            upsideDownEvent.clearState(context6, eventDispatcher, upsideDownToggle);
        }

        TogglePreference wakeupToggle = new TogglePreference(getString(R.string.screenoffandlock_ralvafen_wakeup_enabled), 1);
        // The two descriptions are joined with the "{{br}}" marker and passed through fromMarkup
        // as one string.
        wakeupToggle.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_ralvafen_wakeup_enabled_description)
                + "{{br}}"
                + getString(R.string.screenoffandlock_sensor_wakeup_enabled_description_notes)));
        Context context7 = getContext();
        Intrinsics.checkNotNull(context7);
        // This checked state comes from AppHelper, not from the fragment's preferences.
        wakeupToggle.setChecked(AppHelper.isCoverWakeupEnabled(context7));
        wakeupToggle.listener = new ItemListener(11, this, upsideDownToggle);
        boolean upsideDownEnabled;
        // The upside-down toggle ends up enabled only when wakeup is checked and an accelerometer
        // exists. This replaces any earlier enable state, so a device without the sensor still
        // ends disabled.
        if (wakeupToggle.isChecked()) {
            Context context8 = getContext();
            Intrinsics.checkNotNull(context8);
            upsideDownEnabled = DensityUtil.hasSensor(context8, 1);
        } else {
            upsideDownEnabled = false;
        }
        upsideDownToggle.updateControl(upsideDownEnabled);

        View view = getView();
        Intrinsics.checkNotNull(view);
        // The layout inflated in createContentView must contain R.id.frameContainer, or the cast
        // below fails.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameContainer);
        FrameContainer frameContainer = new FrameContainer(frameLayout);
        // Each group opens with a ViewPreference header followed by its controls. The wakeup and
        // special groups are built directly and added to the container.
        ItemGroup lockGroup = ContainerBuilder.newGroup(0, frameContainer);
        lockGroup.add(new ViewPreference(getString(R.string.screenoffandlock_sensor_group_lock), 1));
        lockGroup.add(lockEnabledToggle);
        lockGroup.add(lockTypePreference);
        lockGroup.add(eventDelayedToggle);
        lockGroup.add(eventDelayedBySlider);
        ItemGroup wakeupGroup = new ItemGroup(0);
        frameContainer.add(wakeupGroup);
        wakeupGroup.add(new ViewPreference(getString(R.string.screenoffandlock_sensor_group_wakeup), 1));
        wakeupGroup.add(wakeupToggle);
        ItemGroup specialGroup = new ItemGroup(0);
        frameContainer.add(specialGroup);
        specialGroup.add(new ViewPreference(getString(R.string.category_special), 1));
        specialGroup.add(upsideDownToggle);
    }
}
