/*
 * Builds a tabbed settings screen for the screen-off and lock feature. The outer fragment inflates
 * a pager, and its adapter supplies the pages. The four page classes here extend TabFragment,
 * which caches the application context and one shared preferences file in onAttach, starts and
 * binds ScreenOffAndLockService in onStart, and unbinds it in onStop. Each page builds its list in
 * onActivityCreated: it creates preference items, seeds their state from that file, a permission
 * check or a sensor support check, and attaches listener objects that receive the page and, where
 * needed, the related items they update. The general page also reacts to a job name left in
 * ObjectHolder and to an activity result, and the workaround page refreshes its accessibility item
 * on each resume.
 */
package app.settings;

import settings.NotificationSettingsOpener;
import settings.LockSoundMediaRequester;
import settings.LockSoundUponListener;
import settings.LockVolumeSeekListener;
import settings.LockSoundPressListener;
import settings.LockTypeOpenListener;
import settings.NotificationToggleListener;
import settings.NotificationMakerOpener;
import settings.WidgetListPressListener;
import settings.PauseOnCallListener;
import settings.PauseOnLandscapeListener;
import settings.HomeScreenOnlyListener;
import settings.OverlayToggleListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.IGAccessibilityService;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import java.util.List;
import java.util.Map;

import util.AppHelper;
import util.ObjectHolder;
import sound.RingtoneResult;
import prefs.ui.FrameContainer;
import helpers.ServiceHelper;
import prefs.ui.ContainerBuilder;
import app.parcel.creators.ItemGroup;
import app.sensors.MotionTrigger;
import app.sensors.ProximityGuard;
import app.sensors.ProximityToggle;
import app.sensors.ShakeCalibrator;
import app.sensors.TiltHold;
import util.DensityUtil;
import util.AppState;
import prefs.BasePreference;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import screenoff.lock.AnimConfig;
import screenoff.lock.LockUtils;

import org.json.JSONException;

/**
 * Host fragment for the pager. The page classes are static nested classes, so they can be created
 * without an outer instance, and all of them read settings through getPrefs.
 */
public class ScreenOffAndLockFragment extends Fragment {

    /**
     * Advanced page with two groups: sensor-driven lock triggers and utility conditions. A sensor
     * item gets its listeners only when its support check passes. Otherwise it shows an
     * info_not_available summary naming the sensor, is disabled, and gets no listener at all.
     */
    public static class AdvancedTabFragment extends ScreenOffAndLockFragment.TabFragment {
        @Override
        public final CharSequence getTitle(Resources resources) {
            return resources.getString(R.string.screenoffandlock_tab_advanced);
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Returns without building when either getContext() or getView() is null, since both
            // are used below.
            if (getContext() == null || getView() == null) {
                return;
            }
            // The layout inflated in onCreateView must contain a FrameLayout with id
            // frameContainer, or this cast fails.
            FrameContainer frameContainer = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));
            ItemGroup sensorGroup = ContainerBuilder.newGroup(0, frameContainer);
            DividedSwitchPreference floatingWidgetItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_floating_widget));
            floatingWidgetItem.setSummary(getString(R.string.screenoffandlock_floating_widget_description));
            // A DividedSwitchPreference carries two separate listeners, switchListener and
            // clickListener, and both are set here. The stored flag defaults to false when absent.
            floatingWidgetItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("33b5c17fd53dca718af92ce2487efebf", false));
            floatingWidgetItem.switchListener = new OverlayToggleListener(this);
            floatingWidgetItem.clickListener = new FloatingWidgetOpener(this, floatingWidgetItem);
            sensorGroup.add(floatingWidgetItem);
            ButtonPreference coverItem = new ButtonPreference(getString(R.string.screenoffandlock_ralvafen));
            // Cover and air swipe both depend on proximity support but are checked through
            // different classes, ProximityToggle and ProximityGuard.
            if (ProximityToggle.Companion.isSupported(getContext())) {
                coverItem.setSummary(getString(R.string.screenoffandlock_ralvafen_description));
                coverItem.listener = new RalvaFenOpener(this);
            } else {
                // The sensor name is passed into info_not_available and rendered through
                // fromMarkup. It is Proximity here and for air swipe, and Accelerometer for desk,
                // shake and motion.
                coverItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Proximity")));
                coverItem.setEnabled(false);
            }
            sensorGroup.add(coverItem);
            ButtonPreference airSwipeItem = new ButtonPreference(getString(R.string.screenoffandlock_airswipe));
            if (ProximityGuard.Companion.isSupported(getContext())) {
                airSwipeItem.setSummary(getString(R.string.screenoffandlock_airswipe_description));
                airSwipeItem.listener = new AirSwipeOpener(this);
            } else {
                airSwipeItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Proximity")));
                airSwipeItem.setEnabled(false);
            }
            sensorGroup.add(airSwipeItem);
            DividedSwitchPreference deskItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_on_desk));
            if (TiltHold.Companion.isSupported(getContext())) {
                deskItem.setSummary(getString(R.string.screenoffandlock_on_desk_description));
                // The checked state is restored only in the supported branch, so an unsupported
                // item keeps whatever checked state the preference starts with.
                deskItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("343b563d58f727f97ed9378632599325", false));
                deskItem.switchListener = new OnDeskSwitchHandler(this);
                deskItem.clickListener = new OnDeskOpener(this);
            } else {
                deskItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Accelerometer")));
                deskItem.setEnabled(false);
            }
            sensorGroup.add(deskItem);
            DividedSwitchPreference shakeItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_awesome_shake));
            if (ShakeCalibrator.Companion.isSupported(getContext())) {
                shakeItem.setSummary(getString(R.string.screenoffandlock_awesome_shake_description));
                shakeItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("69b3a891b5596695bc903ed0cb87a064", false));
                shakeItem.switchListener = new ShakeSwitchHandler(this);
                shakeItem.clickListener = new ShakeLockOpener(this);
            } else {
                shakeItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Accelerometer")));
                shakeItem.setEnabled(false);
            }
            sensorGroup.add(shakeItem);
            // This group is created and added to frameContainer directly rather than through
            // ContainerBuilder.newGroup.
            ItemGroup utilityGroup = new ItemGroup(0);
            frameContainer.add(utilityGroup);
            // Each group here opens with a ViewPreference header built from a title string and 1.
            utilityGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_advanced_utility), 1));
            TogglePreference motionItem = new TogglePreference(getString(R.string.screenoffandlock_movement_listener), 1);
            if (MotionTrigger.Companion.isSupported(getContext())) {
                motionItem.setSummary(getString(R.string.screenoffandlock_movement_listener_description));
                motionItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("95fdedf640b2753c9c06ab0f6511c509", false));
                // MotionToggleHandler receives only the page, not any other item.
                motionItem.listener = new MotionToggleHandler(this);
            } else {
                motionItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Accelerometer")));
                motionItem.setEnabled(false);
            }
            utilityGroup.add(motionItem);
            DividedSwitchPreference pauseIfAppItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_pause_if_app_forground));
            // The description is formatted with the four sensor feature titles joined by ", ". For
            // example, titles A, B, C and D give "A, B, C, D". The home screen and landscape items
            // build the same list.
            pauseIfAppItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_pause_if_app_forground_description, getString(R.string.screenoffandlock_ralvafen) + ", " + getString(R.string.screenoffandlock_airswipe) + ", " + getString(R.string.screenoffandlock_on_desk) + ", " + getString(R.string.screenoffandlock_awesome_shake))));
            pauseIfAppItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("903b8ec9dfa2edbb1106094d73abf1da", false));
            // This item is disabled unconditionally here, but it is still handed to
            // HomeScreenOnlyListener below.
            pauseIfAppItem.markAsPro();
            pauseIfAppItem.setEnabled(false);
            TogglePreference homeScreenOnlyItem = new TogglePreference(getString(R.string.screenoffandlock_homescreen_only), 0);
            homeScreenOnlyItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_homescreen_only_description, getString(R.string.screenoffandlock_ralvafen) + ", " + getString(R.string.screenoffandlock_airswipe) + ", " + getString(R.string.screenoffandlock_on_desk) + ", " + getString(R.string.screenoffandlock_awesome_shake))));
            homeScreenOnlyItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("c7854955bcf7b7398eaa46e2cee9db16", false));
            // HomeScreenOnlyListener is handed pauseIfAppItem along with the page. When the stored
            // home-screen flag is on, the check below repeats the disabling.
            homeScreenOnlyItem.listener = new HomeScreenOnlyListener(this, pauseIfAppItem);
            if (homeScreenOnlyItem.isChecked()) {
                pauseIfAppItem.setEnabled(false);
            }
            utilityGroup.add(pauseIfAppItem);
            utilityGroup.add(homeScreenOnlyItem);
            TogglePreference pauseOnLandscapeItem = new TogglePreference(getString(R.string.screenoffandlock_pause_on_landscape), 0);
            pauseOnLandscapeItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_pause_on_landscape_description, getString(R.string.screenoffandlock_ralvafen) + ", " + getString(R.string.screenoffandlock_airswipe) + ", " + getString(R.string.screenoffandlock_on_desk) + ", " + getString(R.string.screenoffandlock_awesome_shake))));
            // Landscape and call pauses default to true when nothing is stored, while the other
            // flags on this page default to false.
            pauseOnLandscapeItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("a0c9a6dac6b97665bbc1fce9d18b3b16", true));
            pauseOnLandscapeItem.listener = new PauseOnLandscapeListener(this);
            utilityGroup.add(pauseOnLandscapeItem);
            TogglePreference pauseOnCallItem = new TogglePreference(getString(R.string.screenoffandlock_pause_on_call), 0);
            pauseOnCallItem.setSummary(getString(R.string.screenoffandlock_pause_on_call_description));
            pauseOnCallItem.setChecked(ScreenOffAndLockFragment.getPrefs(getContext()).getBoolean("63b227e2cbe04e64fa49d80027808257", true));
            pauseOnCallItem.listener = new PauseOnCallListener(this);
            utilityGroup.add(pauseOnCallItem);
        }

        /**
         * All four pages inflate this same layout, which supplies the frameContainer that
         * onActivityCreated fills.
         */
        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.ig_panel_frame_container, viewGroup, false);
        }
    }

    /**
     * Device admin, system settings access and access points. Two items are kept as fields so
     * onStart() and onActivityResult() can reach them after onActivityCreated() has built them.
     */
    public static class GeneralTabFragment extends ScreenOffAndLockFragment.TabFragment {
        /**
         * Whenever adminItem's checked state is set in this class, its summary is switched between
         * the to_off and to_on texts: to_off while admin is active, to_on while it is not.
         */
        public TogglePreference adminItem;
        public DividedSwitchPreference smartLockItem;

        /**
         * super.onStart() runs first, so the service is started if needed and bound before any
         * pending job is handled.
         */
        @Override
        public final void onStart() {
            super.onStart();
            // A pending job request is consumed once and triggers the matching item
            Map pending = (Map) ObjectHolder.getInstance().data;
            String key = "f5e4b9f88345ebc26cafeb061baaf58f";
            String str = (String) pending.get(key);
            ((Map) ObjectHolder.getInstance().data).remove(key);
            if (str != null) {
                BasePreference item;
                // For example, "Job.SMART_LOCK" selects smartLockItem, and its switch frame is
                // clicked if the row has one.
                if (str.equals("Job.ADMIN_LOCK")) {
                    item = adminItem;
                } else if (str.equals("Job.SMART_LOCK")) {
                    item = smartLockItem;
                } else {
                    return;
                }
                // Taps the item's switch as the user would. adminItem and smartLockItem are set in
                // onActivityCreated(), so this assumes the list was built first.
                item.holder.prepare();
                View row = item.holder.itemView;
                View switchFrame = row.findViewById(R.id.igview_switch_frame);
                (switchFrame != null ? switchFrame : row).performClick();
            }
        }

        @Override
        public final CharSequence getTitle(Resources resources) {
            return resources.getString(R.string.screenoffandlock_tab_general);
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Only getView() is checked. This page uses the context field set in onAttach rather
            // than getContext().
            if (getView() == null) {
                return;
            }
            FrameContainer frameContainer = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));
            // Extra notice shown on Xiaomi devices
            if (Build.BOARD.toLowerCase().contains("xiaomi") || Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                // The notice row is a ViewPreference built from a PermissionAlertPopulator for
                // this page and 0, not from a title string.
                ContainerBuilder.newGroup(0, frameContainer).add(new ViewPreference(new PermissionAlertPopulator(this), 0));
            }
            ItemGroup deviceGroup = ContainerBuilder.newGroup(0, frameContainer);
            deviceGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_general_device), 1));
            adminItem = new TogglePreference(getString(R.string.screenoffandlock_administration), 1);
            // The admin toggle reflects whether the admin receiver is active right now, not a
            // stored flag, and its summary prefix follows from that, followed by the used_for text
            // naming the admin lock.
            adminItem.setChecked(IGDeviceAdminReceiver.isAdminActive(context));
            adminItem.setSummary(DensityUtil.fromMarkup((adminItem.isChecked() ? getString(R.string.screenoffandlock_administration_description_to_off) : getString(R.string.screenoffandlock_administration_description_to_on)) + getString(R.string.screenoffandlock_used_for_description, getString(R.string.lock_admin))));
            adminItem.listener = new DeviceAdminToggleHandler(this);
            deviceGroup.add(adminItem);
            smartLockItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_smart_lock));
            smartLockItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_smart_lock_description_28) + getString(R.string.screenoffandlock_used_for_description, getString(R.string.lock_smart))));
            deviceGroup.add(smartLockItem);
            // The WRITE_SETTINGS grant is read live and written to preferences each time this page
            // builds, so the stored flag follows the system state. apply() writes asynchronously,
            // and the smart lock switch shows the same value.
            boolean hasPermission = IGAppPermission.hasPermission(context, "android.permission.WRITE_SETTINGS");
            prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", hasPermission).apply();
            smartLockItem.clickListener = new SmartLockOpener(this);
            smartLockItem.setChecked(hasPermission);
            smartLockItem.switchListener = new WriteSettingsRequest(this);
            ItemGroup accessGroup = ContainerBuilder.newGroup(0, frameContainer);
            accessGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_general_access_via), 1));
            ButtonPreference shortcutItem = new ButtonPreference(getString(R.string.screenoffandlock_shortcut_maker));
            shortcutItem.setSummary(getString(R.string.screenoffandlock_shortcut_maker_description));
            shortcutItem.listener = new ShortcutMakerOpener(this);
            accessGroup.add(shortcutItem);
            ButtonPreference widgetItem = new ButtonPreference(getString(R.string.screenoffandlock_widget_maker));
            widgetItem.setSummary(getString(R.string.screenoffandlock_widget_maker_description));
            widgetItem.listener = new WidgetListPressListener(this);
            accessGroup.add(widgetItem);
            DividedSwitchPreference notificationItem = new DividedSwitchPreference(getString(R.string.screenoffandlock_notification_maker));
            notificationItem.setSummary(getString(R.string.screenoffandlock_notification_maker_description));
            // The notification maker switch is restored from preferences with a false default. Its
            // click and switch listeners are separate objects.
            notificationItem.setChecked(prefs.getBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", false));
            notificationItem.clickListener = new NotificationMakerOpener(this);
            notificationItem.switchListener = new NotificationToggleListener(this);
            accessGroup.add(notificationItem);
            ButtonPreference launcherItem = new ButtonPreference(getString(R.string.screenoffandlock_launcher_option));
            launcherItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_launcher_option_description)));
            launcherItem.listener = new LockTypeOpenListener(this);
            accessGroup.add(launcherItem);
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 29435 is handled. A result other than RESULT_OK unchecks
            // adminItem, restores the to_on summary and logs admin_disabled. RESULT_OK swaps in
            // the to_off summary, logs admin_enabled and leaves the checked state unchanged.
            if (requestCode == 29435) {
                if (resultCode != Activity.RESULT_OK) {
                    adminItem.setChecked(false);
                    adminItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_administration_description_to_on) + getString(R.string.screenoffandlock_used_for_description, getString(R.string.lock_admin))));
                    AppHelper.logEvent(getContext(), "admin_disabled");
                    return;
                }
                adminItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_administration_description_to_off) + getString(R.string.screenoffandlock_used_for_description, getString(R.string.lock_admin))));
                AppHelper.logEvent(getContext(), "admin_enabled");
            }
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.ig_panel_frame_container, viewGroup, false);
        }
    }

    /**
     * Personalization page with four groups: lock animation, lock vibration, lock sound and unlock
     * sound. In the vibration and sound groups, a master toggle's stored flag decides whether the
     * dependent items start enabled.
     */
    public static class PersonalizationTabFragment extends ScreenOffAndLockFragment.TabFragment {
        @Override
        public final CharSequence getTitle(Resources resources) {
            return resources.getString(R.string.screenoffandlock_tab_personalization);
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (getView() == null) {
                return;
            }
            FrameContainer frameContainer = new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer));
            ItemGroup animationGroup = ContainerBuilder.newGroup(0, frameContainer);
            animationGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_personalization_animation), 1));
            SeekBarPreference speedItem = new SeekBarPreference(getString(R.string.screenoffandlock_animation_speed));
            ChoicePreference animationItem = new ChoicePreference(getString(R.string.screenoffandlock_animation_chooser), false);
            animationItem.setSummary(getString(R.string.screenoffandlock_animation_chooser_description));
            List animations = AppHelper.getAnimConfigs();
            // Entries hold the animation names in getAnimConfigs() order, so an entry index is
            // also an index into that list.
            CharSequence[] entries = new CharSequence[animations.size()];
            for (int i = 0; i < animations.size(); i++) {
                entries[i] = ((AnimConfig) animations.get(i)).animName;
            }
            animationItem.entries = entries;
            AnimConfig selectedAnim;
            try {
                // The stored selection is a JSON string parsed into an AnimConfig.
                selectedAnim = new AnimConfig(prefs.getString("f6a7ed98fc4e61812dbb5a83c81f7935", ""));
            } catch (JSONException unused) {
                // When parsing throws, the config at index 6 of getAnimConfigs() is used and
                // written back as JSON, so the next build can parse it. This requires the list to
                // hold at least seven configs.
                selectedAnim = (AnimConfig) AppHelper.getAnimConfigs().get(6);
                try {
                    prefs.edit().putString("f6a7ed98fc4e61812dbb5a83c81f7935", selectedAnim.toJson()).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List list = AppHelper.getAnimConfigs();
            int selected = 0;
            // The selected index is the first entry whose animName, keyName and softAnim all match
            // the parsed config. For example, a match at position 3 gives 3, and no match falls
            // back to 0, so the chooser always receives an index inside the list.
            while (true) {
                if (selected >= list.size()) {
                    selected = 0;
                    break;
                }
                AnimConfig candidate = (AnimConfig) list.get(selected);
                if (candidate.animName.equals(selectedAnim.animName) && candidate.keyName.equals(selectedAnim.keyName) && candidate.softAnim == selectedAnim.softAnim) {
                    break;
                } else {
                    selected++;
                }
            }
            animationItem.selectedIndex = selected;
            animationItem.setSummary(selectedAnim.animName);
            // This first enables the slider according to softAnim. The setEnabled(false) after
            // markAsPro below is the last call, so the slider starts disabled whatever softAnim
            // is. AnimationSelectionHandler also receives the slider.
            speedItem.setEnabled(selectedAnim.softAnim);
            animationItem.listener = new AnimationSelectionHandler(this, speedItem);
            animationGroup.add(animationItem);
            speedItem.setSummary(getString(R.string.screenoffandlock_animation_speed_description));
            // Progress is fixed at 1000 rather than read from preferences. The description summary
            // set above is then replaced by the progress text, giving "1000 ms".
            speedItem.setMax(2500);
            speedItem.setProgress(1000);
            speedItem.setSummary(speedItem.progress + " ms");
            speedItem.markAsPro();
            speedItem.setEnabled(false);
            animationGroup.add(speedItem);
            ButtonPreference previewItem = new ButtonPreference(getString(R.string.screenoffandlock_animation_preview));
            previewItem.setSummary(getString(R.string.screenoffandlock_animation_preview_description));
            previewItem.listener = new SoftLockJobLauncher(this);
            animationGroup.add(previewItem);
            ItemGroup vibrationGroup = new ItemGroup(0);
            frameContainer.add(vibrationGroup);
            vibrationGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_personalization_vibration), 1));
            SeekBarPreference vibrationStrengthItem = new SeekBarPreference(getString(R.string.screenoffandlock_lock_vibration_strength));
            vibrationStrengthItem.setSummary(getString(R.string.screenoffandlock_lock_vibration_strength_description));
            vibrationStrengthItem.setMax(500);
            // The strength is stored as a long and narrowed to int. With nothing stored, progress
            // is 125 and the description reads "125 ms", within the 500 maximum.
            vibrationStrengthItem.setProgress((int) getPrefs(getContext()).getLong("4d56f82e051046914dc8337b0b6e091a", 125));
            vibrationStrengthItem.setDescription(vibrationStrengthItem.progress + " ms");
            vibrationStrengthItem.listener = new VibrationStrengthSeekListener(this);
            ChoicePreference vibrationUponItem = new ChoicePreference(getString(R.string.screenoffandlock_lock_vibration_upon), true);
            String[] vibrationUponEntries = getResources().getStringArray(R.array.screenoffandlock_lock_vibration_upon_types);
            // Indices 1 and 2 are marked disabled and their labels get "   (Pro)" appended. For
            // example, an entry "X" at index 1 becomes "X   (Pro)".
            vibrationUponItem.setDisabledIndices(new int[]{1, 2});
            for (int i : vibrationUponItem.disabledIndices) {
                vibrationUponEntries[i] = vibrationUponEntries[i] + "   (Pro)";
            }
            vibrationUponItem.entries = vibrationUponEntries;
            // The stored index is used directly into vibrationUponEntries. A value outside the array's range
            // throws ArrayIndexOutOfBoundsException.
            vibrationUponItem.selectedIndex = getPrefs(getContext()).getInt("60e3767fed14008f7dec12a1108c98da", 0);
            vibrationUponItem.setSummary(vibrationUponEntries[vibrationUponItem.selectedIndex].toString());
            vibrationUponItem.listener = new VibrationUponListener(this);
            TogglePreference vibrateOnLockItem = new TogglePreference(getString(R.string.screenoffandlock_vibrate_on_lock), 0);
            vibrateOnLockItem.setSummary(getString(R.string.screenoffandlock_vibrate_on_lock_description));
            vibrateOnLockItem.setChecked(getPrefs(getContext()).getBoolean("dc58c38c700882cb9a8b975e01671d4a", false));
            vibrateOnLockItem.listener = new VibrateOnLockToggleListener(this, vibrationStrengthItem, vibrationUponItem);
            // If no vibrator service is returned, or the device reports no vibrator, the toggle
            // and its two dependent items are disabled and the toggle summary names the missing
            // hardware.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                vibrateOnLockItem.setEnabled(false);
                vibrateOnLockItem.setSummary(DensityUtil.fromMarkup(getString(R.string.info_not_available, "Vibrator")));
                vibrationStrengthItem.setEnabled(false);
                vibrationUponItem.setEnabled(false);
            }
            // The dependent items end enabled only when the toggle is both enabled and checked.
            // For example, with a vibrator present and the stored flag false they are disabled,
            // and with no vibrator they stay disabled whatever the flag says.
            vibrationStrengthItem.setEnabled(vibrateOnLockItem.enabled && vibrateOnLockItem.isChecked());
            vibrationUponItem.setEnabled(vibrateOnLockItem.enabled && vibrateOnLockItem.isChecked());
            vibrationGroup.add(vibrateOnLockItem);
            vibrationGroup.add(vibrationStrengthItem);
            vibrationGroup.add(vibrationUponItem);
            ItemGroup lockSoundGroup = new ItemGroup(0);
            frameContainer.add(lockSoundGroup);
            lockSoundGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_personalization_locksound), 1));
            ButtonPreference lockSoundFileItem = new ButtonPreference(getString(R.string.screenoffandlock_lock_sound_file));
            // The file row shows the chosen sound's title, or the generic description when
            // getLockSound returns null.
            RingtoneResult lockSound = AppHelper.getLockSound(getContext());
            lockSoundFileItem.setSummary(lockSound != null ? lockSound.title : getString(R.string.screenoffandlock_lock_sound_file_description));
            lockSoundFileItem.listener = new LockSoundPressListener(this, lockSoundFileItem);
            SeekBarPreference lockSoundVolumeItem = new SeekBarPreference(getString(R.string.screenoffandlock_lock_sound_volume));
            lockSoundVolumeItem.setSummary(getString(R.string.screenoffandlock_lock_sound_volume_description));
            lockSoundVolumeItem.setMax(100);
            lockSoundVolumeItem.setProgress(getPrefs(getContext()).getInt("5b04d3c19807ec4335ab909f6737dabb", 50));
            lockSoundVolumeItem.listener = new LockVolumeSeekListener(this);
            ChoicePreference lockSoundUponItem = new ChoicePreference(getString(R.string.screenoffandlock_lock_sound_upon), true);
            String[] lockSoundUponEntries = getResources().getStringArray(R.array.screenoffandlock_lock_sound_upon_types);
            // In this chooser, indices 1 and 3 are the ones marked Pro.
            lockSoundUponItem.setDisabledIndices(new int[]{1, 3});
            for (int index : lockSoundUponItem.disabledIndices) {
                lockSoundUponEntries[index] = lockSoundUponEntries[index] + "   (Pro)";
            }
            lockSoundUponItem.entries = lockSoundUponEntries;
            // As with the vibration chooser, the stored index selects the summary entry directly.
            lockSoundUponItem.selectedIndex = getPrefs(getContext()).getInt("4c5981f5eebddcc2b8f9e2d375650a49", 0);
            lockSoundUponItem.setSummary(lockSoundUponEntries[lockSoundUponItem.selectedIndex].toString());
            lockSoundUponItem.listener = new LockSoundUponListener(this);
            TogglePreference lockSoundItem = new TogglePreference(getString(R.string.screenoffandlock_lock_sound), 0);
            lockSoundItem.setSummary(getString(R.string.screenoffandlock_lock_sound_description));
            lockSoundItem.setChecked(getPrefs(getContext()).getBoolean("307c10c6fcfbb490f76e895f87ff1791", false));
            // On API 33 (TIRAMISU) and later the toggle gets the media requester, and on earlier
            // versions the storage requester. Both receive the same three dependent items.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                lockSoundItem.listener = new LockSoundMediaRequester(this, lockSoundFileItem, lockSoundVolumeItem, lockSoundUponItem);
            } else {
                lockSoundItem.listener = new LockSoundStorageRequester(this, lockSoundFileItem, lockSoundVolumeItem, lockSoundUponItem);
            }
            // The file, volume and choice controls start disabled while the stored lock sound flag
            // is off. This reads the same key as lockSoundItem's checked state.
            if (!getPrefs(getContext()).getBoolean("307c10c6fcfbb490f76e895f87ff1791", false)) {
                lockSoundFileItem.setEnabled(false);
                lockSoundVolumeItem.setEnabled(false);
                lockSoundUponItem.setEnabled(false);
            }
            lockSoundGroup.add(lockSoundItem);
            lockSoundGroup.add(lockSoundFileItem);
            lockSoundGroup.add(lockSoundVolumeItem);
            lockSoundGroup.add(lockSoundUponItem);
            // Unlike the lock sound group, this group is built through ContainerBuilder.newGroup.
            // Its sound comes from AppState instead of AppHelper, and its choice list marks no
            // entries as Pro.
            ItemGroup unlockSoundGroup = ContainerBuilder.newGroup(0, frameContainer);
            unlockSoundGroup.add(new ViewPreference(getString(R.string.screenoffandlock_header_personalization_unlocksound), 1));
            ButtonPreference unlockSoundFileItem = new ButtonPreference(getString(R.string.screenoffandlock_unlock_sound_file));
            RingtoneResult unlockSound = AppState.getUnlockSound(getContext());
            unlockSoundFileItem.setSummary(unlockSound != null ? unlockSound.title : getString(R.string.screenoffandlock_unlock_sound_file_description));
            unlockSoundFileItem.listener = new UnlockSoundPressListener(this, unlockSoundFileItem);
            SeekBarPreference unlockSoundVolumeItem = new SeekBarPreference(getString(R.string.screenoffandlock_unlock_sound_volume));
            unlockSoundVolumeItem.setSummary(getString(R.string.screenoffandlock_unlock_sound_volume_description));
            unlockSoundVolumeItem.setMax(100);
            unlockSoundVolumeItem.setProgress(getPrefs(getContext()).getInt("171286a165eace18f389f1c0c29140c0", 50));
            unlockSoundVolumeItem.listener = new UnlockVolumeSeekListener(this);
            ChoicePreference unlockSoundUponItem = new ChoicePreference(getString(R.string.screenoffandlock_unlock_sound_upon), true);
            String[] unlockSoundUponEntries = getResources().getStringArray(R.array.screenoffandlock_unlock_sound_upon_types);
            unlockSoundUponItem.entries = unlockSoundUponEntries;
            // The stored index is used unchecked here as well.
            unlockSoundUponItem.selectedIndex = getPrefs(getContext()).getInt("563ec46e90e5f2f8f20e7e817489ce26", 0);
            unlockSoundUponItem.setSummary(unlockSoundUponEntries[unlockSoundUponItem.selectedIndex].toString());
            unlockSoundUponItem.listener = new UnlockSoundUponListener(this);
            TogglePreference unlockSoundToggle = new TogglePreference(getString(R.string.screenoffandlock_unlock_sound), 0);
            unlockSoundToggle.setSummary(getString(R.string.screenoffandlock_unlock_sound_description));
            unlockSoundToggle.setChecked(getPrefs(getContext()).getBoolean("bf6b47f9d432f546a0081d23f937a90b", false));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                unlockSoundToggle.listener = new UnlockSoundMediaRequester(this, unlockSoundFileItem, unlockSoundVolumeItem, unlockSoundUponItem);
            } else {
                unlockSoundToggle.listener = new UnlockSoundStorageRequester(this, unlockSoundFileItem, unlockSoundVolumeItem, unlockSoundUponItem);
            }
            // The unlock flag is read a second time, with the same key as the toggle's checked
            // state.
            if (!getPrefs(getContext()).getBoolean("bf6b47f9d432f546a0081d23f937a90b", false)) {
                unlockSoundFileItem.setEnabled(false);
                unlockSoundVolumeItem.setEnabled(false);
                unlockSoundUponItem.setEnabled(false);
            }
            unlockSoundGroup.add(unlockSoundToggle);
            unlockSoundGroup.add(unlockSoundFileItem);
            unlockSoundGroup.add(unlockSoundVolumeItem);
            unlockSoundGroup.add(unlockSoundUponItem);
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.ig_panel_frame_container, viewGroup, false);
        }
    }

    /**
     * Workaround options. The accessibility toggle is kept as a field so onResume() can refresh it.
     */
    public static class WorkaroundTabFragment extends ScreenOffAndLockFragment.TabFragment {
        /**
         * Stays null until onActivityCreated builds the page, and onResume skips the refresh while
         * it is null.
         */
        public TogglePreference accessibilityToggle = null;

        /**
         * The item is refreshed before super.onResume(). It is enabled only while WRITE_SETTINGS
         * is granted, and its checked state comes from the accessibility helper. When the setting
         * is on but IGAccessibilityService.instance is null, the error text is appended after two
         * {{br}} markup tokens.
         */
        @Override
        public final void onResume() {
            if (accessibilityToggle != null) {
                accessibilityToggle.setEnabled(IGAppPermission.hasPermission(getContext(), "android.permission.WRITE_SETTINGS"));
                accessibilityToggle.setChecked(LockUtils.accessibilityHelper.isAccessibilityEnabled(getContext()));
                if (accessibilityToggle.isChecked() && IGAccessibilityService.instance == null) {
                    accessibilityToggle.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_open_accessibility_settings_description) + "{{br}}{{br}}" + getString(R.string.screenoffandlock_open_accessibility_settings_error)));
                } else {
                    accessibilityToggle.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_open_accessibility_settings_description)));
                }
            }
            super.onResume();
        }

        @Override
        public final CharSequence getTitle(Resources resources) {
            return resources.getString(R.string.screenoffandlock_tab_workaround);
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (getView() == null) {
                return;
            }
            // All four items on this page share one group built on the frame container.
            ItemGroup preferenceGroup = ContainerBuilder.newGroup(0, new FrameContainer((FrameLayout) getView().findViewById(R.id.frameContainer)));
            ButtonPreference notificationSettingsItem = new ButtonPreference(getString(R.string.screenoffandlock_persistent_notification));
            notificationSettingsItem.setSummary(DensityUtil.fromMarkup(getString(R.string.screenoffandlock_persistent_notification_description)));
            notificationSettingsItem.listener = new NotificationSettingsOpener(this);
            preferenceGroup.add(notificationSettingsItem);
            ButtonPreference shortcutIconsItem = new ButtonPreference(getString(R.string.screenoffandlock_default_shortcut_icons));
            shortcutIconsItem.setSummary(getString(R.string.screenoffandlock_default_shortcut_icons_description));
            shortcutIconsItem.listener = new ShortcutIconsOpener(this);
            preferenceGroup.add(shortcutIconsItem);
            TogglePreference boostSensorsItem = new TogglePreference(getString(R.string.screenoffandlock_boost_sensors), 1);
            boostSensorsItem.setSummary(getString(R.string.screenoffandlock_boost_sensors_description));
            // The boost flag defaults to false when absent.
            boostSensorsItem.setChecked(getPrefs(getContext()).getBoolean("0013b925f39462d2925316c88eae7c39", false));
            boostSensorsItem.listener = new BoostSensorsListener(this);
            preferenceGroup.add(boostSensorsItem);
            // Neither a checked state nor a summary is set here; onResume() fills both in.
            accessibilityToggle = new TogglePreference(getString(R.string.screenoffandlock_open_accessibility_settings), 1);
            accessibilityToggle.listener = new AccessibilityConsentHandler(this);
            preferenceGroup.add(accessibilityToggle);
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.ig_panel_frame_container, viewGroup, false);
        }
    }

    /**
     * Base for every settings page. onAttach stores the application context, a self reference and
     * the shared preferences, and onStart and onStop pair a service bind with an unbind.
     */
    public static abstract class TabFragment extends Fragment {
        public Context context;
        public ScreenOffAndLockFragment.TabFragment instance;
        public SharedPreferences prefs;
        /**
         * Created once in the constructor and final, so the same connection object is passed to
         * both bindService and unbindService.
         */
        public final ScreenOffServiceConnection serviceConnection;
        public ScreenOffAndLockService service;

        public TabFragment() {
            this.serviceConnection = new ScreenOffServiceConnection(this);
        }

        /**
         * Starts the service through its own start method only when ServiceHelper reports it is
         * not running, then binds with flag 1, which is Context.BIND_AUTO_CREATE. This method is
         * not final, so GeneralTabFragment can extend it.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (!ServiceHelper.isServiceRunning(getContext().getApplicationContext())) {
                ScreenOffAndLockService.start(getContext().getApplicationContext());
            }
            getContext().bindService(new Intent(getContext(), ScreenOffAndLockService.class), this.serviceConnection, 1);
        }

        /**
         * Unbinds the connection bound in onStart. The two calls must stay paired, because Android
         * throws IllegalArgumentException when asked to unbind a connection that is not bound.
         */
        @Override
        public final void onStop() {
            super.onStop();
            getContext().unbindService(this.serviceConnection);
        }

        public abstract CharSequence getTitle(Resources resources);

        /**
         * Runs before onActivityCreated in the fragment lifecycle, so context and prefs are ready
         * when the pages build. The stored context is the application context, not the activity.
         */
        @Override
        public final void onAttach(Context context2) {
            super.onAttach(context2);
            this.instance = this;
            this.context = context2.getApplicationContext();
            this.prefs = ScreenOffAndLockFragment.getPrefs(this.context);
        }
    }

    /**
     * Always resolves through the application context, so callers get the same private preferences
     * file whatever context they pass. Every flag read on these pages comes from this file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("8cf24361df772878ff6cfc6cc7c524fb", Context.MODE_PRIVATE);
    }

    /**
     * Requires the host activity to be MainActivity, with a toolbarHelper whose toolbar is a
     * Toolbar; otherwise the casts throw.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((Toolbar) ((MainActivity) getActivity()).toolbarHelper.toolbar).setTitle(R.string.drawer_feature_screenlock);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getPrefs(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The adapter is built on the child fragment manager, so the pages belong to this
        // fragment. The offscreen limit equals the adapter's page count, so a created page is kept
        // alive while swiping; for example, four pages give a limit of four.
        rootView = layoutInflater.inflate(R.layout.screenoffandlock_fragment, viewGroup, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        ((TabLayout) rootView.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        viewPager.setAdapter(new SettingsPagerAdapter(this, getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        return rootView;
    }

    /**
     * Both fields are assigned in onCreateView and stay null until it runs.
     */
    public ViewPager viewPager;
    public View rootView;
}
