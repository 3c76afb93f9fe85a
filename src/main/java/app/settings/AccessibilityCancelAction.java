/*
 * Handles the "not now" answer in the accessibility consent dialog. It unticks the toggle the user
 * had just switched on and logs the cancellation.
 */
package app.settings;

import util.AppHelper;
import dialogs.ButtonAction;

public final class AccessibilityCancelAction implements ButtonAction {

    public final AccessibilityConsentHandler owner;

    public AccessibilityCancelAction(AccessibilityConsentHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.accessibilityToggle.setChecked(false);
        AppHelper.logEvent(this.owner.owner.getContext(), "accessibility_canceled");
    }
}
