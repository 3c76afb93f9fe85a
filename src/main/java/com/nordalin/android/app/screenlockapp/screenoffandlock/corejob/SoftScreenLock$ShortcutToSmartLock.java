/*
 * Answers a create-shortcut request by returning RESULT_OK with the extras for a launcher
 * shortcut, then finishing. The shortcut opens SoftScreenLock$Job with the Job.SMART_LOCK action,
 * carries the smart-lock label and is drawn with the saved icon.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import app.widget.config.IconDrawable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nordalin.android.screenlock.R;

import org.json.JSONObject;

public final class SoftScreenLock$ShortcutToSmartLock extends Activity {

    public static final int defaultFlag = 0;

    public static IconDrawable buildShortcutIcon(Context context) {
        // The icon is read as JSON under the Job.SMART_LOCK key of the shortcut preferences file;
        // any exception, such as one from a missing or malformed value, falls back to the default
        // IconDrawable.
        try {
            return new IconDrawable(context.getResources(), new JSONObject(
             context.getApplicationContext()
                                        .getSharedPreferences("ScreenLockShortcutToSmartLock_PREFS", Context.MODE_PRIVATE)
                                        .getString("Job.SMART_LOCK", null)));
        } catch (Exception ex) {
            return new IconDrawable(context.getResources());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
	Intent target = new Intent();
	target.setComponent(new ComponentName(this, SoftScreenLock$Job.class));
	// These are the same flags SoftScreenLock$Job.createIntent sets, so the shortcut starts the
	// job the same way the in-app entry points do.
	target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	target.setAction("Job.SMART_LOCK");
	Intent intent = new Intent();
	intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
	intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.lock_smart));
	intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, buildShortcutIcon(this).createDefaultBitmap(getResources()));
	setResult(RESULT_OK, intent);
	finish();
    }
}
