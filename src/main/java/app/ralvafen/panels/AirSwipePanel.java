/*
 * Builds the air-swipe settings screen: a lock toggle with a lock type choice, a wakeup toggle, a
 * swipe gesture picker with a hold delay slider, and an upside-down option. buildSettings reads
 * each starting value from shared preferences or AirSwipeSettings, then works out which items are
 * enabled from how they depend on each other. Last, it adds the items in groups to the FrameLayout
 * inside the view made by createContentView. The picker and delay slider go to ItemListener and
 * ToggleListener, and the delay and upside-down items go to PowerIconEvents.event with this
 * panel's EventDispatcher.
 */
package app.ralvafen.panels;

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

import prefs.ui.ContainerBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.sensors.SensorConfig;
import prefs.ui.FrameContainer;
import app.parcel.creators.ItemGroup;
import app.sensors.AirSwipeSettings;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;
import kotlin.text.StringsKt;
import util.DensityUtil;

public final class AirSwipePanel extends SettingsPanelFragment {
   /**
    * Cleared in onDestroyView; buildSettings does not touch it.
    */
   public final LinkedHashMap cache = new LinkedHashMap();
   /**
    * One dispatcher per panel, passed to PowerIconEvents.event for both the delay slider and the
    * upside-down toggle.
    */
   public final EventDispatcher eventService = new EventDispatcher();

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.cache.clear();
   }

   /**
    * Must run after createContentView, since it needs getView() and getContext() to be non-null;
    * each getContext() result is checked, so a missing context throws at once.
    */
   @Override
   public final void buildSettings(DetailsActivity detailsActivity) {
      Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
      Object[] formatArgs = new Object[1];
      SeekBarPreference delay = new SeekBarPreference(this.getString(R.string.screenoffandlock_airswipe_event_delayed_by));
      // Progress is in milliseconds, so the slider spans 0 to 3 seconds.
      delay.setMax(3000);
      Context context = this.getContext();
      Intrinsics.checkNotNull(context);
      // The stored long defaults to 750 and is narrowed to int for the slider.
      delay.setProgress((int)ScreenOffAndLockFragment.getPrefs(context).getLong("85f7ba0ba7af9b9c122b27f8ee1e7dff", 750L));
      // Milliseconds to seconds for the summary: 750 gives 0.75F, shown with two decimals as 0.75
      // seconds, and 3000 gives 3.00 seconds.
      formatArgs[0] = delay.progress / 1000.0F;
      String delaySummary = String.format("%.2f seconds", Arrays.copyOf(formatArgs, 1));
      Intrinsics.checkNotNullExpressionValue(delaySummary, "format(this, *args)");
      delay.setSummary(delaySummary);
      SensorConfig config = PowerIconEvents.event;
      Context context1 = this.getContext();
      Intrinsics.checkNotNull(context1);
      EventDispatcher service = this.eventService;
      config.clearSession(context1, service, delay);
      ChoicePreference swipeCount = new ChoicePreference(this.getString(R.string.screenoffandlock_airswipe_swipe_count), true);
      String[] countNames = AirSwipeSettings.GESTURES;
      swipeCount.entries = countNames.clone();
      // Index 1 cannot be chosen. Its label gets "   (Pro)" appended in the entries array, a copy
      // of countNames, so the shared names stay as they are on the next build.
      swipeCount.setDisabledIndices(new int[]{1});
      int[] disabledIndices = swipeCount.disabledIndices;
      Intrinsics.checkNotNullExpressionValue(disabledIndices, "it.disabledIndex");
      for (int index : disabledIndices) {
         swipeCount.entries[index] = swipeCount.entries[index] + "   (Pro)";
      }

      Context context2 = this.getContext();
      Intrinsics.checkNotNull(context2);
      // The stored index, default 0, must lie within GESTURES; the summary and the hold check
      // below index both arrays with it and would throw otherwise.
      swipeCount.selectedIndex = ScreenOffAndLockFragment.getPrefs(context2).getInt("08dabd212017cc3c343f38c4f7c0bdf5", 0);
      // The summary is markup passed to DensityUtil.fromMarkup: the description, two breaks, then
      // the chosen label in green, which for index 1 carries the "   (Pro)" suffix.
      swipeCount.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffandlock_airswipe_swipe_count_description)
              + "{{br}}{{br}} {{font color='green'}}" + swipeCount.entries[swipeCount.selectedIndex] + "{{/font}}"));
      swipeCount.listener = new ItemListener(8, this, delay);
      // The hold check uses the unsuffixed name from countNames, not the picker's entries.
      String selectedName = countNames[swipeCount.selectedIndex];
      Intrinsics.checkNotNullExpressionValue(selectedName, "PreferenceKey.AdvancedAi\u2026T_NAMES[it.selectedIndex]");
      // The delay (hold time) applies only to a gesture that ends in a hold.
      delay.setEnabled(StringsKt.endsWith(selectedName, "hold", false));
      ChoicePreference lockType = new ChoicePreference(this.getString(R.string.lock_types), true);
      // Index 0 is admin lock and index 1 is smart lock; the stored boolean maps true to 0 and
      // false to 1.
      lockType.entries = (CharSequence[])new String[]{this.getString(R.string.lock_admin), this.getString(R.string.lock_smart)};
      Context context3 = this.getContext();
      Intrinsics.checkNotNull(context3);
      // Default when nothing is stored: admin lock if WRITE_SETTINGS is not granted, smart lock if
      // it is.
      boolean adminByDefault = !IGAppPermission.hasPermission(context3.getApplicationContext(), "android.permission.WRITE_SETTINGS");
      // For example, a granted permission and no stored value give false, so index 1 (smart lock);
      // a stored true always gives index 0.
      int lockIndex = lockType.selectedIndex = !ScreenOffAndLockFragment.getPrefs(context3).getBoolean("7fed4d5d04746c804701e9271590393e", adminByDefault) ? 1 : 0;
      lockType.setSummary(lockType.entries[lockIndex].toString());
      lockType.listener = new ItemListener(9, lockType, this);
      TogglePreference lockEnabled = new TogglePreference(this.getString(R.string.screenoffandlock_airswipe_lock_enabled), 1);
      lockEnabled.setSummary(this.getString(R.string.screenoffandlock_airswipe_lock_enabled_description));
      lockEnabled.listener = new ToggleListener(this, lockType, swipeCount, delay, 1);
      Context context4 = this.getContext();
      Intrinsics.checkNotNull(context4);
      lockEnabled.setChecked(AirSwipeSettings.isLockEnabled(context4));
      // Lock type can be changed only while the lock toggle is on.
      lockType.setEnabled(lockEnabled.isChecked());
      boolean countEnabled;
      // The picker stays usable while either lock or wakeup is on: a checked lock toggle enables
      // it outright, otherwise the stored wakeup setting decides.
      if (!lockEnabled.isChecked()) {
         Context context5 = this.getContext();
         Intrinsics.checkNotNull(context5);
         countEnabled = AirSwipeSettings.isWakeupEnabled(context5);
      } else {
         countEnabled = true;
      }

      swipeCount.setEnabled(countEnabled);
      boolean delayEnabled;
      // The delay slider is enabled only when the picker is enabled and the chosen name ends in
      // "hold" (case-sensitive); this replaces the earlier setting that came from the hold check
      // alone.
      if (swipeCount.enabled) {
         String countName = countNames[swipeCount.selectedIndex];
         Intrinsics.checkNotNullExpressionValue(countName, "PreferenceKey.AdvancedAi\u2026swipeCount.selectedIndex]");
         delayEnabled = StringsKt.endsWith(countName, "hold", false);
      } else {
         delayEnabled = false;
      }

      delay.setEnabled(delayEnabled);
      TogglePreference upsideDown = new TogglePreference(this.getString(R.string.screenoffandlock_airswipe_upside_down_sensor), 0);
      Context context6 = this.getContext();
      Intrinsics.checkNotNull(context6);
      // Sensor type 1 is the accelerometer named in the summary; without it the toggle is disabled
      // and is not passed to PowerIconEvents.event.
      if (!DensityUtil.hasSensor(context6, 1)) {
         upsideDown.setEnabled(false);
         upsideDown.setSummary(DensityUtil.fromMarkup(this.getString(R.string.info_not_available, "Accelerometer")));
      } else {
         upsideDown.setSummary(this.getString(R.string.screenoffandlock_airswipe_upside_down_sensor_description));
         SensorConfig upsideDownConfig = PowerIconEvents.event;
         Context context7 = this.getContext();
         Intrinsics.checkNotNull(context7);
         upsideDownConfig.clearState(context7, service, upsideDown);
      }

      TogglePreference wakeup = new TogglePreference(this.getString(R.string.screenoffandlock_airswipe_wakeup_enabled), 1);
      wakeup.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffandlock_airswipe_wakeup_enabled_description)
              + "{{br}}" + this.getString(R.string.screenoffandlock_sensor_wakeup_enabled_description_notes)));
      Context context8 = this.getContext();
      Intrinsics.checkNotNull(context8);
      wakeup.setChecked(AirSwipeSettings.isWakeupEnabled(context8));
      // Mode 2 gets the upside-down toggle where the mode 1 listener above gets the lock type
      // choice.
      wakeup.listener = new ToggleListener(this, upsideDown, swipeCount, delay, 2);
      boolean upsideDownEnabled;
      // Upside-down is enabled only when wakeup is checked and the accelerometer exists, so it
      // stays off when the sensor is missing.
      if (wakeup.isChecked()) {
         Context context9 = this.getContext();
         Intrinsics.checkNotNull(context9);
         upsideDownEnabled = DensityUtil.hasSensor(context9, 1);
      } else {
         upsideDownEnabled = false;
      }

      upsideDown.setEnabled(upsideDownEnabled);
      boolean countEnabledAfterWakeup;
      // The same rule seen from the wakeup side: a checked wakeup enables the picker, otherwise
      // the stored lock setting decides; this is the value that stays.
      if (!wakeup.isChecked()) {
         Context context10 = this.getContext();
         Intrinsics.checkNotNull(context10);
         countEnabledAfterWakeup = AirSwipeSettings.isLockEnabled(context10);
      } else {
         countEnabledAfterWakeup = true;
      }

      swipeCount.setEnabled(countEnabledAfterWakeup);
      boolean delayEnabledAfterWakeup;
      // Final delay state from the picker's final enabled flag and the hold suffix; for example, a
      // name ending in "hold" with both toggles off still leaves the delay disabled.
      if (swipeCount.enabled) {
         String countName = countNames[swipeCount.selectedIndex];
         Intrinsics.checkNotNullExpressionValue(countName, "PreferenceKey.AdvancedAi\u2026swipeCount.selectedIndex]");
         delayEnabledAfterWakeup = StringsKt.endsWith(countName, "hold", false);
      } else {
         delayEnabledAfterWakeup = false;
      }

      delay.setEnabled(delayEnabledAfterWakeup);
      View view = this.getView();
      Intrinsics.checkNotNull(view);
      // frameContainer comes from the ig_panel_frame_container layout inflated in
      // createContentView.
      FrameLayout layout = (FrameLayout)view.findViewById(R.id.frameContainer);
      FrameContainer container = new FrameContainer(layout);
      // Groups are added to the container in this order: lock, wakeup, gesture picker with delay,
      // then special; only the first is made through ContainerBuilder.newGroup, and the rest are
      // built and added directly.
      ItemGroup lockGroup = ContainerBuilder.newGroup(0, container);
      lockGroup.add(new ViewPreference(this.getString(R.string.screenoffandlock_sensor_group_lock), 1));
      lockGroup.add(lockEnabled);
      lockGroup.add(lockType);
      ItemGroup wakeupGroup = new ItemGroup(0);
      container.add(wakeupGroup);
      wakeupGroup.add(new ViewPreference(this.getString(R.string.screenoffandlock_sensor_group_wakeup), 1));
      wakeupGroup.add(wakeup);
      ItemGroup countGroup = new ItemGroup(0);
      container.add(countGroup);
      countGroup.add(swipeCount);
      countGroup.add(delay);
      ItemGroup specialGroup = new ItemGroup(0);
      container.add(specialGroup);
      specialGroup.add(new ViewPreference(this.getString(R.string.category_special), 1));
      specialGroup.add(upsideDown);
   }

   @Override
   public final String getTitle() {
      String title = this.getString(R.string.screenoffandlock_airswipe);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.screenoffandlock_airswipe)");
      return title;
   }

   @Override
   public final View createContentView(LayoutInflater inflater, ViewGroup group) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.ig_panel_frame_container, group, false);
   }

   /**
    * Returns true on every call, whatever the panel state.
    */
   @Override
   public final boolean handleBack(DetailsActivity detailsActivity) {
      Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
      return true;
   }
}
