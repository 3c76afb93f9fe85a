/*
 * Runs for the cancel button of the device admin dialog. It unticks the admin item that was just
 * switched on and logs the cancellation.
 */
package app.settings;

import util.AppHelper;
import dialogs.ButtonAction;

public final class AdminCancelAction implements ButtonAction {

    public final DeviceAdminToggleHandler owner;

    public AdminCancelAction(DeviceAdminToggleHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.adminItem.setChecked(false);
        AppHelper.logEvent(this.owner.owner.getContext(), "admin_canceled");
    }
}
