/*
 * Builds the Smart Lock settings panel from preference items whose initial values all come from
 * ScreenOffAndLockFragment.getPrefs. Items are first created and filled, then placed into groups
 * in the frameContainer: an optional fingerprint group, the swipe actions and the info view
 * options. Four items are kept in fields because refreshTimePickerEnabledState reads the clock
 * style, date and system bar items to decide whether the minimum-time slider is enabled. Several
 * items are marked pro-only and get no listener here; the rest get a SmartLockSettingsListener or
 * ItemListener carrying this fragment and an integer code.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.DensityUtil;
import app.parcel.creators.ItemGroup;
import app.settings.ScreenOffAndLockFragment;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import prefs.ui.ContainerBuilder;
import prefs.ui.FrameContainer;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

// Configuration panel for Smart Lock
public final class SmartLockFragment extends SettingsPanelFragment {

	// ===== Info View Settings =====
	public ChoicePreference clockStyleChooser;

	/**
	 * Read, together with hideSystemBar and clockStyleChooser, by refreshTimePickerEnabledState.
	 */
	public TogglePreference showDateToggle;
	public TogglePreference hideSystemBar;
	/**
	 * Kept in a field so refreshTimePickerEnabledState can enable or disable it after
	 * buildSettings has run.
	 */
	public SeekBarPreference wakeTimePicker;

	// Builds the Smart Lock configuration items
	@Override
	public final void buildSettings(DetailsActivity detailsActivity) {
		// Built in every case, defaulting to checked, but it is placed in the panel only when
		// fingerprint hardware is found further down.
		TogglePreference screenSecurityButton = new TogglePreference(getString(R.string.screenoffandlock_smart_lock_infoview_dismissusing_fingerprint), 1);
		screenSecurityButton.setSummary(getString(R.string.screenoffandlock_smart_lock_infoview_dismissusing_fingerprint_description));
		screenSecurityButton.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("4f0bf8c4b08369fd27de1d5fea725fb8", true));
		screenSecurityButton.listener = new SmartLockSettingsListener(this, 0);

		ChoicePreference swipeUpAction = new ChoicePreference(getString(R.string.screenoffandlock_smart_lock_infoview_actionswipeup), true);
		swipeUpAction.entries = getResources().getTextArray(R.array.screenoffandlock_smart_lock_infoview_swipeactionsnames);
		// Indices 3 and 4 are disabled and get a Pro suffix on their labels; the other three swipe
		// choices repeat the same pattern.
		swipeUpAction.setDisabledIndices(new int[]{3, 4});
		for (int index : swipeUpAction.disabledIndices) {
			swipeUpAction.entries[index] += "   (Pro)";
		}
		// The stored index picks both the selected entry and the summary text. With nothing
		// stored, swipe up defaults to entry 1, swipe down to 2, and both two-finger actions to 0.
		int selectedSwipeUpIndex = ScreenOffAndLockFragment.getPrefs(getContext()).getInt("SmartlockInfoView.ActionSwipeUp", 1);
		swipeUpAction.selectedIndex = selectedSwipeUpIndex;
		swipeUpAction.setSummary(swipeUpAction.entries[selectedSwipeUpIndex].toString());
		swipeUpAction.listener = new SmartLockSettingsListener(this, 1);

		ChoicePreference swipeDownAction = new ChoicePreference(getString(R.string.screenoffandlock_smart_lock_infoview_actionswipedown), true);
		swipeDownAction.entries = getResources().getTextArray(R.array.screenoffandlock_smart_lock_infoview_swipeactionsnames);
		swipeDownAction.setDisabledIndices(new int[]{3, 4});
		for (int index : swipeDownAction.disabledIndices) {
			swipeDownAction.entries[index] += "   (Pro)";
		}
		int selectedSwipeDownIndex = ScreenOffAndLockFragment.getPrefs(getContext()).getInt("SmartlockInfoView.ActionSwipeDown", 2);
		swipeDownAction.selectedIndex = selectedSwipeDownIndex;
		swipeDownAction.setSummary(swipeDownAction.entries[selectedSwipeDownIndex].toString());
		swipeDownAction.listener = new SmartLockSettingsListener(this, 2);

		ChoicePreference twoFingerUpAction = new ChoicePreference(getString(R.string.screenoffandlock_smart_lock_infoview_actiontwofingerswipeup), true);
		twoFingerUpAction.entries = getResources().getTextArray(R.array.screenoffandlock_smart_lock_infoview_swipeactionsnames);
		twoFingerUpAction.setDisabledIndices(new int[]{3, 4});
		for (int index : twoFingerUpAction.disabledIndices) {
			twoFingerUpAction.entries[index] += "   (Pro)";
		}
		int selectedTwoFingerSwipeUpIndex = ScreenOffAndLockFragment.getPrefs(getContext()).getInt("SmartlockInfoView.ActionTwoFingerSwipeUp", 0);
		twoFingerUpAction.selectedIndex = selectedTwoFingerSwipeUpIndex;
		twoFingerUpAction.setSummary(twoFingerUpAction.entries[selectedTwoFingerSwipeUpIndex].toString());
		// The two-finger choices are marked pro-only and get no listener here, unlike the
		// single-finger ones.
		twoFingerUpAction.markProOnly();

		ChoicePreference twoFingerDownAction = new ChoicePreference(getString(R.string.screenoffandlock_smart_lock_infoview_actiontwofingerswipedown), true);
		twoFingerDownAction.entries = getResources().getTextArray(R.array.screenoffandlock_smart_lock_infoview_swipeactionsnames);
		twoFingerDownAction.setDisabledIndices(new int[]{3, 4});
		for (int index : twoFingerDownAction.disabledIndices) {
			twoFingerDownAction.entries[index] += "   (Pro)";
		}
		int selectedTwoFingerSwipeDownIndex = ScreenOffAndLockFragment.getPrefs(getContext()).getInt("SmartlockInfoView.ActionTwoFingerSwipeDown", 0);
		twoFingerDownAction.selectedIndex = selectedTwoFingerSwipeDownIndex;
		twoFingerDownAction.setSummary(twoFingerDownAction.entries[selectedTwoFingerSwipeDownIndex].toString());
		twoFingerDownAction.markProOnly();

		wakeTimePicker = new SeekBarPreference(getString(R.string.screenoffandlock_smart_lock_infoview_minimum_time_visible));
		wakeTimePicker.setMax(59);
		// The stored long is cast to an int seconds value within the 0 to 59 range of the slider.
		// For example, a stored 15 shows "15 seconds" in both the description and the summary.
		wakeTimePicker.setProgress((int) ScreenOffAndLockFragment.getPrefs(getContext()).getLong("97f62b1b97a008c3643d49e2e70c48f9", 0L));
		wakeTimePicker.setDescription(wakeTimePicker.progress + " seconds");
		wakeTimePicker.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_smart_lock_infoview_minimum_time_visible_description)) + " <br/><br/> " + wakeTimePicker.progress + " seconds");
		wakeTimePicker.markProOnly();
		clockStyleChooser = new ChoicePreference(getString(R.string.screenoffandlock_smart_lock_infoview_clock_type), true);
		// The clock names come from getStringArray; indices 2 to 5 are disabled and labelled Pro.
		clockStyleChooser.entries = getResources().getStringArray(R.array.screenoffandlock_smart_lock_infoview_clock_types);
		clockStyleChooser.setDisabledIndices(new int[]{2, 3, 4, 5});
		for (int index : clockStyleChooser.disabledIndices) {
			clockStyleChooser.entries[index] = clockStyleChooser.entries[index] + "   (Pro)";
		}
		// With nothing stored, clock style 1 is selected.
		int selectedClockPosition = ScreenOffAndLockFragment.getPrefs(getContext()).getInt("18d15d00e816c05612c9e7db4911e187", 1);
		clockStyleChooser.selectedIndex = selectedClockPosition;
		clockStyleChooser.setSummary(clockStyleChooser.entries[selectedClockPosition].toString());
		// Unlike the other items, this listener is also handed the chooser itself, along with code
		// 12 and this fragment.
		clockStyleChooser.listener = new ItemListener(12, this, clockStyleChooser);

		showDateToggle = new TogglePreference(getString(R.string.screenoffandlock_smart_lock_infoview_date), 0);
		showDateToggle.setSummary(getString(R.string.screenoffandlock_smart_lock_infoview_date_description));
		showDateToggle.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("c877d7cfe25fcc93ab209308aac84b60", true));
		showDateToggle.listener = new SmartLockSettingsListener(this, 5);

		hideSystemBar = new TogglePreference(getString(R.string.screenoffandlock_smart_lock_infoview_sys), 0);
		hideSystemBar.setSummary(getString(R.string.screenoffandlock_smart_lock_infoview_sys_description));
		hideSystemBar.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("28ffed9f6ee3825fb02660c098ceecf2", false));
		hideSystemBar.markProOnly();

		// Called only after all four fields are assigned, so the slider starts in the state that
		// the stored clock, date and system bar values call for.
		refreshTimePickerEnabledState();

		SeekBarPreference zoomScaleSlider = new SeekBarPreference(getString(R.string.screenoffandlock_smart_lock_infoview_zoomscale));
		zoomScaleSlider.setMax(8);
		// The stored float is scaled by 40 into slider steps, and each step is shown as 12.5
		// percent. A stored 0.1 gives progress 4 and a summary of +50%, and the max of 8 shows
		// +100%.
		zoomScaleSlider.setProgress((int) (ScreenOffAndLockFragment.getPrefs(getContext()).getFloat("341a93dde1cf8804963e377c55dc54d6", 0.0f) * 40.0f));
		zoomScaleSlider.setSummary(getString(R.string.screenoffandlock_smart_lock_infoview_zoomscale_description) + " <br/><br/>+" + ((int) (zoomScaleSlider.progress * 12.5f)) + "%");
		zoomScaleSlider.markProOnly();

		FrameContainer frameContainerView = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));

		ItemGroup h_container;
		ItemGroup itemContainer;
		// Getting the fingerprint service and asking it for hardware sit inside a try. Any
		// exception then only drops the biometric group, and the rest of the panel still builds.
		try {
			FingerprintManager manager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
			// The biometric group is added only when a manager exists and reports fingerprint
			// hardware. It is created before the other groups.
			boolean isAvailable = manager != null && manager.isHardwareDetected();

			if (isAvailable) {
				h_container = new ItemGroup(0);
				frameContainerView.add(h_container);
				h_container.add(new ViewPreference(getString(R.string.screenoffandlock_smart_lock_infoview_header_biometric), 1));
				h_container.add(screenSecurityButton);
			}
		}
		catch (Exception e2) {
			// fingerprint section is optional
		}

		// The swipe-action group follows the optional biometric group.
		itemContainer = ContainerBuilder.newGroup(0, frameContainerView);
		itemContainer.add(new ViewPreference(getString(R.string.screenoffandlock_smart_lock_infoview_header_swipe_actions), 1));
		itemContainer.add(swipeUpAction);
		itemContainer.add(swipeDownAction);
		itemContainer.add(twoFingerUpAction);
		itemContainer.add(twoFingerDownAction);

		// itemContainer is reused for a new info view group; the swipe group keeps the items
		// already added to it.
		itemContainer = new ItemGroup(0);
		frameContainerView.add(itemContainer);
		itemContainer.add(new ViewPreference(getString(R.string.screenoffandlock_smart_lock_infoview_header_infoview), 1));
		itemContainer.add(clockStyleChooser);
		itemContainer.add(showDateToggle);
		itemContainer.add(hideSystemBar);
		itemContainer.add(wakeTimePicker);
		itemContainer.add(zoomScaleSlider);
	}

	@Override
	public final String getTitle() {
		return getString(R.string.screenoffandlock_smart_lock);
	}

	@Override
	public final boolean handleBack(DetailsActivity detailsActivity) {
		// Always lets the page close; this panel has no inner page to step back to.
		return true;
	}

	// Inflates the layout for our configuration panel
	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container) {

		// This is the same frame layout the base class inflates when a panel returns null; it
		// contains the frameContainer used by buildSettings.
		return inflater.inflate(R.layout.ig_panel_frame_container, container, false);
	}

	// Updates minimum-show-time slider enabled state
	public final void refreshTimePickerEnabledState() {
		// Any clock type other than 0 leaves the slider enabled.
		boolean shouldEnable = true;
		// The fields stay null until buildSettings assigns them, so a call made before then
		// changes nothing.
		if (wakeTimePicker != null && clockStyleChooser != null && showDateToggle != null && hideSystemBar != null) {
			if (clockStyleChooser.selectedIndex == 0) {
				// with clock type 0 the slider only matters when date or system info is shown
				shouldEnable = showDateToggle.isChecked() || hideSystemBar.isChecked();
			}
			// For example, clock type 0 with date and system bar both off disables the slider, and
			// turning either one on enables it again.
			wakeTimePicker.setEnabled(shouldEnable);
		}
	}

}
