/*
 * Writes the on-desk panel's three settings to ScreenOffAndLockFragment's prefs, one boolean per
 * callback, so the panel can register the same instance with a switch row, a toggle preference and
 * a compound button. Only the compound-button callback then sends ServiceRequest 17 through the
 * panel's eventService. Only the switch-row callback mirrors its value into the panel's
 * wakeupItem.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.widget.CompoundButton;

import app.settings.ScreenOffAndLockFragment;
import app.ui.CheckChangeCallback;

import events.ServiceRequest;

import kotlin.jvm.internal.Intrinsics;

import prefs.ui.OnCheckedListener;
import prefs.ui.OnToggleListener;
import prefs.ui.TogglePreference;

/**
 * One object serves three listener interfaces, and each callback writes its own boolean to
 * ScreenOffAndLockFragment's prefs. Each callback needs the panel attached, because a null getContext()
 * fails the checks.
 */
public final class OnDeskSettingsListener implements CheckChangeCallback, OnToggleListener, OnCheckedListener {

    /**
     * Shared by all three callbacks for the context, wakeupItem and eventService.
     */
    public final OnDeskPanel panel;

    public OnDeskSettingsListener(OnDeskPanel panel) {
        this.panel = panel;
    }


    /**
     * Switch-row callback: it stores the value and syncs wakeupItem but sends no service event.
     */
    @Override
    public final void onChecked(boolean isChecked) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Context context = panel.getContext();
        Intrinsics.checkNotNull(context);
        // apply() updates the in-memory prefs at once and writes them to disk in the background.
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("65941b23c89b7165c60a2d1793ae6c55",
                isChecked).apply();
        TogglePreference preference;
        // Keeps the wake-up switch row, when one is set, in step with the stored value.
        preference = panel.wakeupItem;
        if (preference != null) {
            preference.setChecked(isChecked);
        }

    }

    /**
     * Toggle callback: it only stores the value, and unlike the compound-button callback it sends
     * no ServiceRequest.
     */
    @Override
    public final void onToggled(TogglePreference togglePreference, boolean isChecked) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Context context = panel.getContext();
        Intrinsics.checkNotNull(context);
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("de3bb25bfcae17ff571994e615397a0b",
                isChecked).apply();
    }

    /**
     * Compound-button callback: it stores the value, then notifies the service.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Context context = panel.getContext();
        Intrinsics.checkNotNull(context);
        ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("343b563d58f727f97ed9378632599325", isChecked).apply();
        // The context is fetched and checked again before dispatch. A detach between the two calls
        // would throw after the value was already saved.
        Context context2 = panel.getContext();
        Intrinsics.checkNotNull(context2);
        // Dispatched after the write, so receivers reading the prefs see the new value.
        ServiceRequest request = new ServiceRequest(17);
        panel.eventService.bind(context2, request);
    }

}
