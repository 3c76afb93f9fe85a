/*
 * Runs for the OK button of the device admin dialog. It builds the system request to activate this
 * app's device admin receiver, with an explanation string shown on the system screen. It starts
 * that request from the general tab fragment, then logs the attempt.
 */
package app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;
import com.nordalin.android.screenlock.R;
import util.AppHelper;
import dialogs.ButtonAction;

public final class DeviceAdminEnableAction implements ButtonAction {

    public final DeviceAdminToggleHandler owner;

    public DeviceAdminEnableAction(DeviceAdminToggleHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Fragment fragment = this.owner.owner.instance;
        Context context = fragment.getContext().getApplicationContext();
        ComponentName component = new ComponentName(context, IGDeviceAdminReceiver.class);
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", component);
        CharSequence explanation = fragment.getResources().getText(R.string.device_admin_explanation);
        intent.putExtra("android.app.extra.ADD_EXPLANATION", explanation);
        // The system's answer is delivered to this fragment's onActivityResult with request code
        // 29435.
        fragment.startActivityForResult(intent, 29435);
        AppHelper.logEvent(this.owner.owner.getContext(), "admin_enabling");
    }
}
