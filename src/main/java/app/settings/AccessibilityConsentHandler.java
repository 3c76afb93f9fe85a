/*
 * Reacts to the accessibility toggle on the workaround tab. Switching it on shows a consent
 * dialog. That dialog's agree and not-now buttons are handled by AccessibilityEnableAction and
 * AccessibilityCancelAction, which reach the tab through this handler's owner field. Switching it
 * off sends the user straight to the system accessibility settings.
 */
package app.settings;

import android.content.Context;

import androidx.fragment.app.Fragment;
import screenoff.lock.LockUtils;
import app.settings.ScreenOffAndLockFragment.WorkaroundTabFragment;
import com.nordalin.android.screenlock.R;
import dialogs.DialogRequest;
import prefs.ui.OnCheckedListener;

public final class AccessibilityConsentHandler implements OnCheckedListener {

    public final WorkaroundTabFragment owner;

    public AccessibilityConsentHandler(WorkaroundTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChecked(boolean checked) {
        Fragment fragment = this.owner;
        if (checked) {
            // The message marks tags with {{ and }}, which become < and >, and the %1$s
            // placeholder is filled with the app name.
            DialogRequest request = new DialogRequest(fragment.getContext(), null,
                    fragment.getString(R.string.screenoffandlock_open_accessibility_settings_permission).replace("{{", "<")
                            .replace("}}", ">").replace("%1$s", fragment.getString(R.string.app_name)));
            request.addButton(2, fragment.getString(R.string.consent_button_agree), new AccessibilityEnableAction(this));
            request.addButton(1, fragment.getString(R.string.consent_button_not_now), new AccessibilityCancelAction(this));
            request.show();
        } else {
            Context context = fragment.getContext();
            LockUtils.accessibilityHelper.openAccessibilitySettings(context);
        }
    }
}
