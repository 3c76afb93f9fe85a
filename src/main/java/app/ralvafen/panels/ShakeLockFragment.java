/*
 * Builds the shake-lock panel: a toolbar switch for the feature, a radio choice between two lock
 * types, and preference groups placed in the frameContainer of its own inflated layout.
 * buildSettings reads every initial value from the preferences returned by
 * ScreenOffAndLockFragment.getPrefs. It runs from the base class's onActivityCreated, after
 * createContentView, so getView already holds the layout it searches. Change handling is left to
 * listener objects built with this fragment and small integer codes. The master wake toggle's
 * listener also receives the time slider and the accelerometer toggle.
 */
package app.ralvafen.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import util.DensityUtil;
import app.sensors.SensorHelper;
import app.parcel.creators.ItemGroup;
import app.settings.ScreenOffAndLockFragment;
import app.service.EventDispatcher;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import util.AppState;
import prefs.ui.ContainerBuilder;
import prefs.ui.FrameContainer;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

// Settings panel for Shake Lock feature
public final class ShakeLockFragment extends SettingsPanelFragment {
	/**
	 * Created together with the fragment and handed to SensorHelper.configureService along with
	 * the wake time slider.
	 */
	public final EventDispatcher sensorService = new EventDispatcher();

    // Builds panel content and sets up listeners
    @Override
	public final void buildSettings(DetailsActivity detailsActivity) {
		((SwitchCompat) detailsActivity.toolbarHelper.toggleSwitch).setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("69b3a891b5596695bc903ed0cb87a064", false));
		// The toolbar switch was just set from preferences, defaulting to false when nothing is
		// stored, and now gets a listener built with this fragment and code 18.
		detailsActivity.toolbarHelper.toggleListener = new ToggleListener(this, 18);
		((SwitchCompat) detailsActivity.toolbarHelper.toggleSwitch).setVisibility(View.VISIBLE);
		RadioButton useAdminLock = (RadioButton) getView().findViewById(R.id.admin_lock);
		RadioButton useUserLock = (RadioButton) getView().findViewById(R.id.smart_lock);
		// Without the WRITE_SETTINGS permission the admin lock becomes the default choice; with it
		// the smart lock does.
		boolean useAdminByDefault = !IGAppPermission.hasPermission((getContext()).getApplicationContext(), "android.permission.WRITE_SETTINGS");
		// A stored value overrides that default, and exactly one radio button ends up checked.
		// This happens before the group's change listener is attached a few statements below, so
		// the initial check does not reach that listener.
		if (ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("72550b0a36f1e99214aa94f961ce2c3e", useAdminByDefault)) {
			useAdminLock.setChecked(true);
		} else {
			useUserLock.setChecked(true);
		}
		((RadioGroup) getView().findViewById(R.id.lockTypeGroup)).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));


		FrameContainer frameContainerView = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));

		// Header group
		ItemGroup homeSettings = ContainerBuilder.newGroup(0, frameContainerView);
		homeSettings.add(new ViewPreference(new LayoutFiller(this, 0), 0));

		ItemGroup wakeSettings = new ItemGroup(0);
		frameContainerView.add(wakeSettings);
		// Configure sensor wake timeout
		long wakeTimeoutMillis = ScreenOffAndLockFragment.getPrefs(getContext()).getLong("7fd6f0590bafaf86b12bd365609a4f4c", 1800000L);
		SeekBarPreference wakeTimePicker = new SeekBarPreference(getString(R.string.screenoffandlock_awesome_shake_wakeup_enabled_time));
		wakeTimePicker.setMax(11);
		long totalMinutes = (wakeTimeoutMillis / 1000) / 60;
		// Milliseconds become whole minutes, and the slider position is minutes / 5 - 1. The
		// default 1800000 ms is 30 minutes, which gives position 5; with max 11, the top position
		// stands for 60 minutes by the same rule.
		wakeTimePicker.setValue((int) (totalMinutes / 5) - 1);
		// The summary is the description followed by the current minute count in green, written in
		// the markup that DensityUtil.fromMarkup converts.
		wakeTimePicker.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_awesome_shake_wakeup_enabled_time_description) + "{{br}}{{br}}{{font color='green'}}" + totalMinutes + " minutes{{/font}}"));
		SensorHelper sensorHelper = SensorEvents.event;
		sensorHelper.configureService(getContext(), sensorService, wakeTimePicker);

		// Special category group
		ItemGroup itemContainer = new ItemGroup(0);
		frameContainerView.add(itemContainer);


		// Accelerometer item - disabled until user enables sensor wake
		TogglePreference accelerometerToggle;
		// Both names refer to the same TogglePreference.
		TogglePreference sensorToggle = accelerometerToggle = new TogglePreference(getString(R.string.screenoffandlock_awesome_shake_upside_down_sensor), 0);
		// Check accelerometer availability
		if (!DensityUtil.hasSensor(getContext(), 1)) {
			sensorToggle.setEnabled(false);
			sensorToggle.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, (Object) "Accelerometer")));
		} else {
			sensorToggle.setSummary(getString(R.string.screenoffandlock_awesome_shake_upside_down_sensor_description));
			sensorToggle.markProOnly();
			// Here the item is marked pro-only and starts unchecked and disabled; its enabled
			// state is assigned again further down from the master toggle.
			sensorToggle.setChecked(false);
			sensorToggle.setEnabled(false);
		}
		itemContainer.add(new ViewPreference(getString(R.string.category_special), 1));
		itemContainer.add(accelerometerToggle);

		TogglePreference generalSettings = new TogglePreference(getString(R.string.screenoffandlock_awesome_shake_wakeup_enabled), 1);
		generalSettings.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_awesome_shake_wakeup_enabled_description) + "{{br}}" + getString(R.string.screenoffandlock_sensor_wakeup_enabled_description_notes)));
		generalSettings.setChecked(AppState.isShakeWakeupEnabled(getContext()));
		generalSettings.listener = new ToggleListener(this, wakeTimePicker, accelerometerToggle, 7);
		// Both dependent items start enabled only when the master toggle is enabled and checked.
		// The accelerometer line runs for either sensor branch above, so it replaces the
		// setEnabled(false) made there.
		wakeTimePicker.setEnabled(generalSettings.enabled && generalSettings.isChecked());
		accelerometerToggle.setEnabled(generalSettings.enabled && generalSettings.isChecked());
		// The wake group was added to the container before the special group, but its two items
		// are appended only now, once the master toggle and its listener exist.
		wakeSettings.add(generalSettings);
		wakeSettings.add(wakeTimePicker);
	}

    /**
     * Always lets the page close; this panel has no inner page to step back to.
     */
    @Override
    public final boolean handleBack(DetailsActivity detailsActivity) {
        return true;
    }

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container) {
		// This layout holds the lock-type radio group and the frameContainer that buildSettings
		// looks up through getView.
		return inflater.inflate(R.layout.screenoffandlock_lock_type_with_configure, container, false);
	}

	@Override
	public final String getTitle() {
		return getString(R.string.screenoffandlock_awesome_shake);
	}

}
