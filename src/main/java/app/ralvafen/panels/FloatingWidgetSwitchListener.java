/*
 * Handles the floating-widget switch in RalvaFenSettingsPanel. Switching on passes every dependent
 * control, plus the switch itself, to a FloatingWidgetPermissionCallback and starts a
 * SYSTEM_ALERT_WINDOW permission request. Switching off stores the widget as disabled through
 * AppState, sends ServiceRequest 12 through the panel's eventDispatcher and disables the eight
 * controls directly. The nine fields are fixed at construction and shared by both paths, so the
 * panel must build this listener only after all those preferences exist. Both paths call
 * getContext on the panel, so it must be attached when the switch changes.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.CompoundButton;

import com.nordalin.android.screenlock.R;

import events.ServiceRequest;
import util.AppState;
import permission.PermissionRequest;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import app.ui.CheckChangeCallback;
import util.DensityUtil;

/**
 * Reacts to the floating-widget switch. It enables or disables the widget and all of its dependent
 * controls together.
 */
public final class FloatingWidgetSwitchListener implements CheckChangeCallback {

    /**
     * The panel supplies the context, strings and eventDispatcher. The other eight fields are the
     * controls whose enabled state follows the switch.
     */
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
     * Arguments arrive in the order the fields are declared: x and y become the icon size and
     * alpha bars, and hideTag becomes the landscape toggle.
     */
    public FloatingWidgetSwitchListener(RalvaFenSettingsPanel floatingWidgetPanel, ButtonPreference buttonPreference, SeekBarPreference x, SeekBarPreference y, ChoicePreference choicePreference, ChoicePreference choicePreference2, ChoicePreference toDrag, ChoicePreference placement, TogglePreference hideTag) {
        this.panel = floatingWidgetPanel;
        this.igIcon = buttonPreference;
        this.igIconSize = x;
        this.igIconAlpha = y;
        this.singleTap = choicePreference;
        this.doubleTap = choicePreference2;
        this.toDrag = toDrag;
        this.placement = placement;
        this.hideInLandscape = hideTag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Each field is checked before use. A null one throws here, before any preference or
        // permission work starts.
        RalvaFenSettingsPanel floatingWidgetPanel = this.panel;
        Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");
        ButtonPreference igIcon = this.igIcon;
        Intrinsics.checkNotNullParameter(igIcon, "$igIcon");
        SeekBarPreference igIconSize = this.igIconSize;
        Intrinsics.checkNotNullParameter(igIconSize, "$igIconSize");
        SeekBarPreference igIconAlpha = this.igIconAlpha;
        Intrinsics.checkNotNullParameter(igIconAlpha, "$igIconAlpha");
        ChoicePreference singleTap = this.singleTap;
        Intrinsics.checkNotNullParameter(singleTap, "$singleTap");
        ChoicePreference doubleTap = this.doubleTap;
        Intrinsics.checkNotNullParameter(doubleTap, "$doubleTap");
        ChoicePreference toDrag = this.toDrag;
        Intrinsics.checkNotNullParameter(toDrag, "$toDrag");
        ChoicePreference placement = this.placement;
        Intrinsics.checkNotNullParameter(placement, "$placement");
        TogglePreference hideInLandscape = this.hideInLandscape;
        Intrinsics.checkNotNullParameter(hideInLandscape, "$hideInLandscape");
        // Turning the switch on does not enable anything here. Enabling waits for the
        // SYSTEM_ALERT_WINDOW request, which reports back to FloatingWidgetPermissionCallback. That
        // listener gets every control plus the switch itself so it can undo the switch if the
        // request fails.
        if (checked) {
            Context context = floatingWidgetPanel.getContext();
            Intrinsics.checkNotNull(context);
            Context applicationContext = context.getApplicationContext();
            // The dialog title and body are resolved from the panel's resources before the
            // request. The body embeds app_name and passes through DensityUtil.fromMarkup.
            String r = floatingWidgetPanel.getString(R.string.permission_dialog_title);
            String d = DensityUtil.fromMarkup(floatingWidgetPanel.getString(R.string.permission_system_alert_window, floatingWidgetPanel.getString(R.string.app_name)));
            FloatingWidgetPermissionCallback permissionResultListener = new FloatingWidgetPermissionCallback(floatingWidgetPanel, igIcon, igIconSize, igIconAlpha, singleTap, doubleTap, toDrag, placement, hideInLandscape, button);
            // The request is built with the application context, not the panel's own context.
            new PermissionRequest(applicationContext, r, d, permissionResultListener).request("android.permission.SYSTEM_ALERT_WINDOW");
            // Returning here leaves every control as it was until the permission callback runs.
            return;
        }
        // On the off path, checkNotNull throws if the panel is detached, so nothing is saved in
        // that case.
        Context context2 = floatingWidgetPanel.getContext();
        Intrinsics.checkNotNull(context2);
        // The setting is saved before event 12 is sent, so anything reading it on that event sees
        // the widget as off.
        AppState.setFloatingWidgetEnabled(context2, false);
        Context context3 = floatingWidgetPanel.getContext();
        Intrinsics.checkNotNull(context3);
        // ServiceRequest 12 goes through the panel's eventDispatcher, and the controls are
        // disabled only after it is sent.
        floatingWidgetPanel.eventDispatcher.bind(context3, new ServiceRequest(12));
        // These are the same eight controls that FloatingWidgetPermissionCallback enables, in the same
        // order.
        igIcon.updateControl(false);
        igIconSize.updateControl(false);
        igIconAlpha.updateControl(false);
        singleTap.updateControl(false);
        doubleTap.updateControl(false);
        toDrag.updateControl(false);
        placement.updateControl(false);
        hideInLandscape.updateControl(false);
    }
}
