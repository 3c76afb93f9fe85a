/*
 * Handles switch changes for several panels. The id fixed at construction chooses both the
 * callback path and how panel, first, second and third are cast. Each path first writes one
 * boolean to ScreenOffAndLockFragment's prefs, then updates dependent rows or the lock
 * notification, and most paths then send a ServiceRequest. The extra objects are untyped and may
 * be null, so an id paired with the wrong constructor leaves a needed field null and fails when
 * that path casts or calls it.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.widget.CompoundButton;

import app.settings.ScreenOffAndLockFragment;
import app.ui.CheckChangeCallback;

import events.ServiceRequest;

import prefs.BasePreference;
import prefs.ui.ChoicePreference;
import prefs.ui.OnCheckedListener;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;

import app.sensors.AirSwipeSettings;

import util.DensityUtil;

/**
 * Merged switch listeners of the panels, chosen by id. The toolbar switch (CheckChangeCallback):
 * 15 the lock notification, 18 shake lock. A panel's switch row (OnCheckedListener), which saves
 * its state and enables the rows that follow it: 1 air swipe locks, 2 air swipe wakes up, 3 the
 * flip cover locks, 7 a shake wakes up.
 */
public final class ToggleListener implements CheckChangeCallback, OnCheckedListener {
    /**
     * Always the owning panel. Its class depends on id, and it supplies the context and the event
     * service.
     */
    public final Object panel;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int id;

    /**
     * For the toolbar ids 15 and 18, which only use panel.
     */
    public ToggleListener(Object panel, int id) {
        this(panel, null, null, null, id);
    }

    /**
     * Leaves third null, so it suits paths that never read third, such as the default onChecked
     * path.
     */
    public ToggleListener(Object panel, Object first, Object second, int id) {
        this(panel, first, second, null, id);
    }

    /**
     * Ids 1, 2 and 3 read all three extra objects and need this form.
     */
    public ToggleListener(Object panel, Object first, Object second, Object third, int id) {
        this.panel = panel;
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (id) {
            case 15: {
                ScreenOffNotificationFragment fragment = (ScreenOffNotificationFragment) panel;
                Context context = fragment.getContext();
                ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("8d58d2e7c4fbf32fd1da8c4c5d8b438d", checked).apply();
                // The notification follows the switch at once, after the value is stored: it is
                // shown when the switch is on and cancelled when it is off.
                if (checked) {
                    ScreenOffNotificationFragment.showLockNotification(context);
                } else {
                    ScreenOffNotificationFragment.cancelLockNotification(context);
                }
                return;
            }
            // Every id other than 15 takes this path, which expects a ShakeLockFragment.
            default: {
                ShakeLockFragment fragment = (ShakeLockFragment) panel;
                ScreenOffAndLockFragment.getPrefs(fragment.getContext()).edit().putBoolean("69b3a891b5596695bc903ed0cb87a064", checked).apply();
                // ServiceRequest 6 goes through the fragment's sensorService, not an event
                // dispatcher.
                fragment.sensorService.bind(fragment.getContext(), new ServiceRequest(6));
            }
        }
    }

    @Override
    public final void onChecked(boolean checked) {
        switch (id) {
            case 1:
            case 2: {
                AirSwipePanel airSwipe = (AirSwipePanel) panel;
                Context context = airSwipe.getContext();
                // Id 1 writes the lock key and id 2 writes the wake-up key.
                ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean(id == 1 ? "AirSwipe.LockEnabled" : "AirSwipe.WakeupEnabled", checked).apply();
                // The lock type follows the lock switch, the upside-down check (accelerometer)
                // the wake-up switch; the gesture serves both.
                ((BasePreference) first).setEnabled(id == 1 ? checked : checked && DensityUtil.hasSensor(context, 1));
                ChoicePreference swipeCount = (ChoicePreference) second;
                // Enabled when either stored flag is on, read from prefs after the write above.
                // For example, turning lock off while wake-up is on keeps the gesture row enabled.
                swipeCount.setEnabled(AirSwipeSettings.isLockEnabled(context) || AirSwipeSettings.isWakeupEnabled(context));
                ((SeekBarPreference) third).setEnabled(swipeCount.enabled && AirSwipeSettings.GESTURES[swipeCount.selectedIndex].endsWith("hold"));
                airSwipe.eventService.bind(context, new ServiceRequest(3));
                return;
            }
            case 3: {
                RalvaFenPanel cover = (RalvaFenPanel) panel;
                ScreenOffAndLockFragment.getPrefs(cover.getContext()).edit().putBoolean("68b4a759c53e251a551e6d162f3e1ab1", checked).apply();
                TogglePreference delayed = (TogglePreference) second;
                ((ChoicePreference) first).setEnabled(checked);
                delayed.setEnabled(checked);
                ((SeekBarPreference) third).setEnabled(delayed.enabled && delayed.isChecked());
                // ServiceRequest 8 is sent after the rows are updated.
                cover.eventDispatcher.bind(cover.getContext(), new ServiceRequest(8));
                return;
            }
            // Any id other than 1, 2 or 3 lands here. It expects a ShakeLockFragment, a
            // SeekBarPreference as first and a TogglePreference as second, and it sends no event.
            default: {
                ShakeLockFragment shake = (ShakeLockFragment) panel;
                // AppState.isShakeWakeupEnabled reads this key.
                ScreenOffAndLockFragment.getPrefs(shake.getContext()).edit().putBoolean("ShakeLock.WakeupEnabled", checked).apply();
                ((SeekBarPreference) first).setEnabled(checked);
                ((TogglePreference) second).setEnabled(checked);
            }
        }
    }
}
