/*
 * Reacts to the device admin toggle on the general tab. Switching it on shows a permission dialog
 * whose OK and cancel buttons go to DeviceAdminEnableAction and AdminCancelAction. Switching it
 * off removes the admin right at once, with no dialog, and resets the item's summary to the text
 * that invites turning it back on.
 */
package app.settings;

import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.screenlock.R;
import dialogs.DialogRequest;
import prefs.ui.OnCheckedListener;
import util.AppState;

public final class DeviceAdminToggleHandler implements OnCheckedListener {

    public final GeneralTabFragment owner;

    public DeviceAdminToggleHandler(GeneralTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChecked(boolean checked) {
        GeneralTabFragment fragment = this.owner;
        if (checked) {
            // Tags in the message are written as {{ and }} and are turned into < and > before
            // display.
            DialogRequest request = new DialogRequest(fragment.getContext().getApplicationContext(), fragment.getString(R.string.permission_dialog_title),
                    fragment.getString(R.string.permission_bind_device_admin).replace("{{", "<").replace("}}", ">"));
            request.addButton(2, fragment.getString(android.R.string.ok), new DeviceAdminEnableAction(this));
            request.addButton(1, fragment.getString(android.R.string.cancel), new AdminCancelAction(this));
            request.show();
        } else {
            IGDeviceAdminReceiver.removeAdmin(fragment.context);
            String description = fragment.getString(R.string.screenoffandlock_administration_description_to_on);
            // The summary joins the description with a used-for line naming the lock admin
            // feature, and the joined text goes through AppState.formatText.
            String usedFor = fragment.getString(R.string.screenoffandlock_used_for_description, fragment.getString(R.string.lock_admin));
            fragment.adminItem.setSummary(AppState.formatText(description + usedFor));
        }

    }
}
