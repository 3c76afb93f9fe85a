/*
 * Builds the on-desk settings screen: a toolbar on/off switch, admin or smart lock radio buttons,
 * a calibration header, lock-screen and prevent-locking items, and a wakeup toggle with a wakeup
 * time slider. buildSettings reads starting values from shared preferences and wires listeners
 * that call back into this panel. It keeps the created items in fields so those listeners, such as
 * CheckedChangeListener, can reach them later. A stored calibration string, split on "|", decides
 * whether the items that depend on it start enabled.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import java.util.LinkedHashMap;
import java.util.List;

import prefs.ui.ContainerBuilder;
import kotlin.jvm.internal.Intrinsics;
import prefs.BasePreference;
import app.sensors.SensorHelper;
import prefs.ui.FrameContainer;
import app.parcel.creators.ItemGroup;
import util.AppHelper;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;
import kotlin.text.StringsKt;
import helpers.ToolbarHelper;
import util.DensityUtil;

public final class OnDeskPanel extends SettingsPanelFragment {
   public final LinkedHashMap cache = new LinkedHashMap();
   /**
    * The calibration header item, wrapping a CalibrationView built with this panel.
    */
   public ViewPreference groupHeader;
   /**
    * Read only by handleBack, which handles back only while this is false.
    */
   public boolean hidden;
   public TogglePreference enableOnLockItem;
   public final EventDispatcher eventService = new EventDispatcher();
   /**
    * Parts of the stored calibration string; null until buildSettings runs, which is why each use
    * is checked.
    */
   public List minMaxValues;
   /**
    * Read by CheckedChangeListener, which enables it only for smart lock.
    */
   public SeekBarPreference preventLockingItem;
   public TogglePreference wakeupItem;
   public SeekBarPreference wakeupTimeItem;

   @Override
   public final String getTitle() {
      String title = this.getString(R.string.screenoffandlock_on_desk);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.screenoffandlock_on_desk)");
      return title;
   }

   @Override
   public final View createContentView(LayoutInflater inflater, ViewGroup group) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The layout holds the admin_lock and smart_lock radio buttons, the lockTypeGroup radio
      // group and the frameContainer that buildSettings looks up.
      return inflater.inflate(R.layout.screenoffandlock_lock_type_with_configure, group, false);
   }

   /**
    * Must run after createContentView so getView() is non-null; the toolbar switch must be a
    * SwitchCompat or the cast throws.
    */
   @Override
   public final void buildSettings(DetailsActivity detailsActivity) {
      Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
      SwitchCompat toggleSwitch = (SwitchCompat)detailsActivity.toolbarHelper.toggleSwitch;
      Context context = this.getContext();
      Intrinsics.checkNotNull(context);
      SharedPreferences preferences = ScreenOffAndLockFragment.getPrefs(context);
      boolean wakeupTimeEnabled = false;
      // The toolbar switch starts off when nothing is stored.
      toggleSwitch.setChecked(preferences.getBoolean("343b563d58f727f97ed9378632599325", false));
      ToolbarHelper toolbarHelper = detailsActivity.toolbarHelper;
      toolbarHelper.toggleListener = new OnDeskSettingsListener(this);
      ((SwitchCompat)toolbarHelper.toggleSwitch).setVisibility(View.VISIBLE);
      View view = this.getView();
      Intrinsics.checkNotNull(view);
      RadioButton adminLock = (RadioButton)view.findViewById(R.id.admin_lock);
      View view1 = this.getView();
      Intrinsics.checkNotNull(view1);
      RadioButton smartLock = (RadioButton)view1.findViewById(R.id.smart_lock);
      Context context1 = this.getContext();
      Intrinsics.checkNotNull(context1);
      boolean adminByDefault = !IGAppPermission.hasPermission(context1.getApplicationContext(), "android.permission.WRITE_SETTINGS");
      // A stored true checks admin lock and a stored false checks smart lock; with nothing stored,
      // admin lock is chosen if WRITE_SETTINGS is not granted.
      if (ScreenOffAndLockFragment.getPrefs(context1).getBoolean("44ce0d8e4976e2e968bfc31171be6ade", adminByDefault)) {
         adminLock.setChecked(true);
      } else {
         smartLock.setChecked(true);
      }

      View view2 = this.getView();
      Intrinsics.checkNotNull(view2);
      ((RadioGroup)view2.findViewById(R.id.lockTypeGroup)).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
      Context context2 = this.getContext();
      Intrinsics.checkNotNull(context2);
      // With nothing stored, the default splits into six parts, each "-"; a first part of "-"
      // disables the lock-screen, prevent-locking and wakeup items below.
      String minMax = ScreenOffAndLockFragment.getPrefs(context2).getString("53fcdf4644ee2be294b32c6b5d39c47e", "-|-|-|-|-|-");
      Intrinsics.checkNotNullExpressionValue(minMax, "loadMinMax(context!!)");
      String[] delimiters = new String[]{"|"};
      // Split with no limit keeps empty parts, so "-||5" gives "-", "" and "5".
      List values = StringsKt.split(minMax, delimiters, false, 0);

      this.minMaxValues = values;
      View view3 = this.getView();
      Intrinsics.checkNotNull(view3);
      FrameLayout layout = (FrameLayout)view3.findViewById(R.id.frameContainer);
      FrameContainer container = new FrameContainer(layout);
      ItemGroup headerGroup = ContainerBuilder.newGroup(0, container);
      CalibrationView calibrationView = new CalibrationView(this);
      ViewPreference header = new ViewPreference(calibrationView, 0);
      headerGroup.add(header);
      this.groupHeader = header;
      ItemGroup lockGroup = ContainerBuilder.newGroup(0, container);
      TogglePreference enableOnLock = new TogglePreference(this.getString(R.string.screenoffandlock_on_desk_enable_on_lock_screen), 0);
      enableOnLock.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffandlock_on_desk_enable_on_lock_screen_description)));
      Context context3 = this.getContext();
      Intrinsics.checkNotNull(context3);
      // Starts checked when nothing is stored.
      enableOnLock.setChecked(ScreenOffAndLockFragment.getPrefs(context3).getBoolean("de3bb25bfcae17ff571994e615397a0b", true));
      List minMax1 = this.minMaxValues;
      Intrinsics.checkNotNull(minMax1);
      // Disabled while the first calibration part is "-".
      enableOnLock.setEnabled(!Intrinsics.areEqual(minMax1.get(0), "-"));
      enableOnLock.listener = new OnDeskSettingsListener(this);
      lockGroup.add(enableOnLock);
      this.enableOnLockItem = enableOnLock;
      SeekBarPreference preventLocking = new SeekBarPreference(this.getString(R.string.screenoffnadlock_on_desk_prevent_locking_for));
      // Progress counts whole minutes from 0 to 59, shown in the green summary line as, for
      // example, 15 minutes.
      preventLocking.setMax(59);
      Context context4 = this.getContext();
      Intrinsics.checkNotNull(context4);
      // The stored long, default 0, is narrowed to int for the slider.
      preventLocking.setProgress((int)ScreenOffAndLockFragment.getPrefs(context4).getLong("ec9b1c336e2887b6077fded1899fe61d", 0L));
      preventLocking.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffnadlock_on_desk_prevent_locking_for_description)
              + "{{br}}{{br}}{{font color='green'}}" + preventLocking.progress + " minutes{{/font}}"));
      List minMax2 = this.minMaxValues;
      Intrinsics.checkNotNull(minMax2);
      preventLocking.setEnabled(!Intrinsics.areEqual(minMax2.get(0), "-"));
      preventLocking.setEnabled(smartLock.isChecked());
      Intrinsics.checkNotNull(this.getContext());
      EventDispatcher service = this.eventService;
      Intrinsics.checkNotNullParameter(service, "service");
      preventLocking.refresh();
      preventLocking.setEnabled(false);
      lockGroup.add(preventLocking);
      this.preventLockingItem = preventLocking;
      ItemGroup wakeupGroup = ContainerBuilder.newGroup(0, container);
      TogglePreference wakeup = new TogglePreference(this.getString(R.string.screenoffandlock_on_desk_wakeup_enabled), 1);
      wakeup.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffandlock_on_desk_wakeup_enabled_description, this.getString(R.string.screenoffandlock_on_desk))
              + "{{br}}" + this.getString(R.string.screenoffandlock_sensor_wakeup_enabled_description_notes)));
      Context context5 = this.getContext();
      Intrinsics.checkNotNull(context5);
      wakeup.setChecked(AppHelper.isDeskWakeupEnabled(context5));
      wakeup.listener = new OnDeskSettingsListener(this);
      List minMax3 = this.minMaxValues;
      Intrinsics.checkNotNull(minMax3);
      if (Intrinsics.areEqual(minMax3.get(0), "-")) {
         wakeup.setEnabled(false);
      }

      this.wakeupItem = wakeup;
      Context context6 = this.getContext();
      Intrinsics.checkNotNull(context6);
      // Stored in milliseconds; the default of 1800000 is 30 minutes.
      long wakeupTime = ScreenOffAndLockFragment.getPrefs(context6).getLong("ed98493f4be77d935265935a71e48032", 1800000L);
      SeekBarPreference wakeupTimePreference = new SeekBarPreference(this.getString(R.string.screenoffandlock_on_desk_wakeup_enabled_time));
      // Each step is 5 minutes: progress p stands for (p + 1) * 5 minutes, so steps 0 to 11 cover
      // 5 to 60 minutes.
      wakeupTimePreference.setMax(11);
      long minutes = wakeupTime / 1000L / 60L;
      // For example, 1800000 ms gives 30 minutes and progress 30 / 5 - 1 = 5; integer division
      // also maps 32 minutes to 5 while the summary still shows 32, and anything under 5 minutes
      // gives progress -1.
      wakeupTimePreference.setProgress((int)(minutes / 5L) - 1);
      wakeupTimePreference.setSummary(DensityUtil.fromMarkup(this.getString(R.string.screenoffandlock_on_desk_wakeup_enabled_time_description)
              + "{{br}}{{br}}{{font color='green'}}" + minutes + " minutes{{/font}}"));
      BasePreference wakeupBase = this.wakeupItem;
      Intrinsics.checkNotNull(wakeupBase);
      // The time slider is usable only when the wakeup toggle is both enabled (first calibration
      // part not "-") and checked.
      if (wakeupBase.enabled) {
         TogglePreference wakeupToggle = this.wakeupItem;
         Intrinsics.checkNotNull(wakeupToggle);
         if (wakeupToggle.isChecked()) {
            wakeupTimeEnabled = true;
         }
      }

      wakeupTimePreference.setEnabled(wakeupTimeEnabled);
      // The time slider goes to WakeupEvents.event together with this panel's EventDispatcher
      // before it is added to the group.
      SensorHelper binder = WakeupEvents.event;
      Context context7 = this.getContext();
      Intrinsics.checkNotNull(context7);
      binder.configureService(context7, service, wakeupTimePreference);
      this.wakeupTimeItem = wakeupTimePreference;
      // Both wakeup items are added only now, into the wakeup group made before them.
      wakeupGroup.add(this.wakeupItem);
      wakeupGroup.add(this.wakeupTimeItem);
   }

   @Override
   public final void onDestroyView() {
      // The cache map is emptied whenever the view is torn down.
      super.onDestroyView();
      this.cache.clear();
   }

   @Override
   public final boolean handleBack(DetailsActivity detailsActivity) {
      Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
      return !this.hidden;
   }
}
