/*
 * Reacts to the write-settings switch. Turning it on starts a permission request whose dialog text
 * comes from string resources and whose outcome goes to WriteSettingsCallback. Turning it off
 * stores false under the same key the callback writes, then opens the system screen for managing
 * this app's write-settings permission.
 */
package app.settings;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nordalin.android.screenlock.R;

import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import permission.PermissionRequest;
import prefs.ui.DividedSwitchPreference;
import prefs.ui.OnSwitchChangeListener;
import util.DensityUtil;

public final class WriteSettingsRequest implements OnSwitchChangeListener {
    public final GeneralTabFragment fragment;

    public WriteSettingsRequest(GeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwitchChanged(DividedSwitchPreference preference, boolean newState) {
        if (newState) {
            new PermissionRequest(fragment.context, fragment.getString(R.string.permission_dialog_title),
                    DensityUtil.fromMarkup(fragment.getString(R.string.permission_write_settings)),
                    new WriteSettingsCallback(this, preference)).request(Manifest.permission.WRITE_SETTINGS);
        } else {
            fragment.prefs.edit().putBoolean("e4dc1175e5cc3bc977325607cf4337b9", false).apply();
            // Let the user change the permission in the system settings screen
            final String action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
            final Intent intent = new Intent(action);
            // NEW_TASK starts the settings screen in its own task, and EXCLUDE_FROM_RECENTS keeps
            // that screen out of the recent-apps list.
            final int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
            intent.addFlags(flags);
            // The package: URI opens the settings screen on this app's own entry.
            intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
            fragment.startActivity(intent);
        }
    }
}
