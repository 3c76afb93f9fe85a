/*
 * Saves a choice or switch change from the sensor and smart-lock panels into
 * ScreenOffAndLockFragment's prefs and updates the visible row. first and second hold a panel and
 * a related preference. Their types depend on id and are cast at call time, so the id given to the
 * constructor must match the objects passed with it. Where a service must react, a ServiceRequest
 * is sent only after the write.
 */
package app.ralvafen.panels;

import android.content.Context;

import app.settings.ScreenOffAndLockFragment;

import com.nordalin.android.screenlock.R;

import events.ServiceRequest;

import prefs.ui.ChoicePreference;
import prefs.ui.OnCheckedListener;
import prefs.ui.OnChoiceSelectedListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;

import app.sensors.AirSwipeSettings;

import util.DensityUtil;

/**
 * Merged listeners of the sensor and smart lock panels, chosen by id; each saves the choice and
 * shows it. Choices: 8 the air swipe gesture, 9 the air swipe lock type, 10 the flip cover lock
 * type, 12 the smart lock clock. Switch: 11 the flip cover wakes up.
 */
public final class ItemListener implements OnChoiceSelectedListener, OnCheckedListener {
    public final int id;
    public final Object first;
    public final Object second;

    public ItemListener(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemSelected(ChoicePreference preference, CharSequence entry, int index) {
        switch (id) {
            case 8: {
                AirSwipePanel panel = (AirSwipePanel) first;
                Context context = panel.getContext();
                // The index is both stored and used to look up AirSwipeSettings.GESTURES, so it
                // must be within that array's bounds.
                ScreenOffAndLockFragment.getPrefs(context).edit().putInt("08dabd212017cc3c343f38c4f7c0bdf5", index).apply();
                preference.setSummary(DensityUtil.fromMarkup(panel.getString(R.string.screenoffandlock_airswipe_swipe_count_description)
                        + "{{br}}{{br}} {{font color='green'}}" + entry + "{{/font}}"));
                // Only a gesture ending in a hold waits for the hold time.
                ((SeekBarPreference) second).setEnabled(AirSwipeSettings.GESTURES[index].endsWith("hold"));
                // ServiceRequest 4 goes through the panel's eventService after the gesture is
                // saved.
                panel.eventService.bind(context, new ServiceRequest(4));
                return;
            }
            case 9:
            case 10: {
                // Admin (index 0) is saved as true, smart lock as false.
                Context context = ((androidx.fragment.app.Fragment) second).getContext();
                // Ids 9 and 10 share this code and differ only in the key: 9 writes the air swipe
                // key and 10 the flip cover key. For example, index 1 stores false.
                ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean(id == 9 ? "7fed4d5d04746c804701e9271590393e" : "0c2cc6b9838557dda93cd755d22b27ca", index == 0).apply();
                preference.setSummary(entry.toString());
                return;
            }
            // Any id other than 8, 9 or 10 falls here and needs first to be a SmartLockFragment.
            default: {
                SmartLockFragment fragment = (SmartLockFragment) first;
                ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putInt("18d15d00e816c05612c9e7db4911e187", index).apply();
                preference.setSummary(entry.toString());
                // Called after the write, so the refresh reads the newly stored clock choice.
                fragment.refreshTimePickerEnabledState();
            }
        }
    }

    @Override
    public final void onChecked(boolean checked) {
        // onChecked ignores id. It expects first to be a RalvaFenPanel and second to be a
        // TogglePreference.
        RalvaFenPanel panel = (RalvaFenPanel) first;
        Context context = panel.getContext();
        // AppHelper.isCoverWakeupEnabled reads this key.
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("RalvaFen.WakeupEnabled", checked).apply();
        ((TogglePreference) second).setEnabled(checked && DensityUtil.hasSensor(context, 1));
        // ServiceRequest 9 is sent after the value is stored and the toggle is updated.
        panel.eventDispatcher.bind(context, new ServiceRequest(9));
    }
}
