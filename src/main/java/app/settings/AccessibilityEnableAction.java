/*
 * Runs when the user agrees in the accessibility consent dialog. It opens the system accessibility
 * settings so the service can be switched on there, then logs the attempt.
 */
package app.settings;

import util.AppHelper;
import android.content.Context;
import dialogs.ButtonAction;
import screenoff.lock.LockUtils;

public final class AccessibilityEnableAction implements ButtonAction {

    public final AccessibilityConsentHandler owner;

    public AccessibilityEnableAction(AccessibilityConsentHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Context context = this.owner.owner.getContext();
        LockUtils.accessibilityHelper.openAccessibilitySettings(context);
        AppHelper.logEvent(this.owner.owner.getContext(), "accessibility_enabling");
    }
}
