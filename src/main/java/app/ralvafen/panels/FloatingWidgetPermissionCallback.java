/*
 * When the permission is granted, it saves the floating widget as enabled, sends ServiceRequest 15
 * through the panel's dispatcher and turns on the eight dependent controls. When it is refused, it
 * saves the widget as disabled, unchecks the switch and turns the same controls off. The rows and
 * the switch are passed in at construction, so the callback acts on exactly the controls the panel
 * built.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.CompoundButton;

import events.ServiceRequest;
import util.AppState;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import permission.PermissionCallback;

/**
 * Receives the outcome of the SYSTEM_ALERT_WINDOW request made when the floating-widget switch is
 * turned on.
 */
public final class FloatingWidgetPermissionCallback implements PermissionCallback {

    public final RalvaFenSettingsPanel panel;
    public final ButtonPreference igIcon;
    public final SeekBarPreference igIconSize;
    public final SeekBarPreference igIconAlpha;
    public final ChoicePreference singleTap;
    public final ChoicePreference doubleTap;
    public final ChoicePreference toDrag;
    public final ChoicePreference placement;
    public final TogglePreference hideInLandscape;
    /**
     * The floating-widget switch; only onFailure changes its state.
     */
    public final CompoundButton button;

    public FloatingWidgetPermissionCallback(RalvaFenSettingsPanel panel, ButtonPreference buttonPreference, SeekBarPreference seekBarPreference, SeekBarPreference seekBarPreference2, ChoicePreference choicePreference, ChoicePreference choicePreference2, ChoicePreference choicePreference22, ChoicePreference choicePreference3, TogglePreference togglePreference, CompoundButton compoundButton) {
        this.panel = panel;
        this.igIcon = buttonPreference;
        this.igIconSize = seekBarPreference;
        this.igIconAlpha = seekBarPreference2;
        this.singleTap = choicePreference;
        this.doubleTap = choicePreference2;
        this.toDrag = choicePreference22;
        this.placement = choicePreference3;
        this.hideInLandscape = togglePreference;
        this.button = compoundButton;
    }

    @Override
    public final void onResult(String permission) {
        // The permission name is checked for null and not read again; only which method is called
        // decides the outcome.
        Intrinsics.checkNotNullParameter(permission, "permission");
        RalvaFenSettingsPanel floatingWidgetPanel = this.panel;
        Context context = floatingWidgetPanel.getContext();
        // Unlike onFailure, this path has no context guard, so a missing context throws here
        // before anything is saved.
        Intrinsics.checkNotNull(context);
        // The enabled state is saved before request 15 is sent.
        AppState.setFloatingWidgetEnabled(context, true);
        Context context2 = floatingWidgetPanel.getContext();
        Intrinsics.checkNotNull(context2);
        // Only the grant path sends a request; onFailure sends none.
        floatingWidgetPanel.eventDispatcher.bind(context2, new ServiceRequest(15));
        ButtonPreference buttonPreference = this.igIcon;
        // All eight rows get the same true, so they stay in step with the switch.
        buttonPreference.updateControl(true);
        SeekBarPreference seekBarPreference = this.igIconSize;
        seekBarPreference.updateControl(true);
        SeekBarPreference seekBarPreference2 = this.igIconAlpha;
        seekBarPreference2.updateControl(true);
        ChoicePreference choicePreference = this.singleTap;
        choicePreference.updateControl(true);
        ChoicePreference choicePreference2 = this.doubleTap;
        choicePreference2.updateControl(true);
        ChoicePreference choicePreference3 = this.toDrag;
        choicePreference3.updateControl(true);
        ChoicePreference choicePreference4 = this.placement;
        choicePreference4.updateControl(true);
        TogglePreference togglePreference = this.hideInLandscape;
        togglePreference.updateControl(true);
    }

    @Override
    public final void onFailure(String permission) {
        // Checks that the permission name is non-null before anything else.
        Intrinsics.checkNotNullParameter(permission, "permission");
        RalvaFenSettingsPanel floatingWidgetPanel = this.panel;
        // The failure path acts only while getContext() returns non-null. Otherwise nothing is saved, the
        // switch stays checked, and no control changes.
        if (floatingWidgetPanel.getContext() != null) {
            Context context = floatingWidgetPanel.getContext();
            Intrinsics.checkNotNull(context);
            // Saved as false so the stored setting matches the refused permission.
            AppState.setFloatingWidgetEnabled(context, false);
            // The switch is unchecked so it matches the saved setting, which is now false.
            this.button.setChecked(false);
            // Each dependent row gets updateControl(false), the reverse of the grant path, in the
            // same order.
            ButtonPreference buttonPreference = this.igIcon;
            buttonPreference.updateControl(false);
            SeekBarPreference seekBarPreference = this.igIconSize;
            seekBarPreference.updateControl(false);
            SeekBarPreference seekBarPreference2 = this.igIconAlpha;
            seekBarPreference2.updateControl(false);
            ChoicePreference choicePreference = this.singleTap;
            choicePreference.updateControl(false);
            ChoicePreference choicePreference2 = this.doubleTap;
            choicePreference2.updateControl(false);
            ChoicePreference choicePreference3 = this.toDrag;
            choicePreference3.updateControl(false);
            ChoicePreference choicePreference4 = this.placement;
            choicePreference4.updateControl(false);
            TogglePreference togglePreference = this.hideInLandscape;
            togglePreference.updateControl(false);
        }
    }
}
