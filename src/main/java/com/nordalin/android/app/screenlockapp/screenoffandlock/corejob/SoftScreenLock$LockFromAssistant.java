/*
 * Chooses which lock an assistant request triggers and, after finishing itself, passes that choice
 * to SoftScreenLock$Job as the intent action, with Job.SMART_LOCK as the default.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import app.settings.ScreenOffAndLockFragment;

public final class SoftScreenLock$LockFromAssistant
    extends Activity
{

    public SoftScreenLock$LockFromAssistant()
    {
        lockAction = "Job.SMART_LOCK";
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if(intent != null)
        {
            BaseBundle extras = intent.getExtras();
            if(extras != null)
            {
                String feature = extras.getString("feature");
                // The feature extra is lowercased and stripped of spaces, pipes and underscores
                // before the check, so "Device_Admin" becomes "deviceadmin" and selects admin
                // lock; any other feature keeps smart lock.
                if(feature != null && feature.toLowerCase().replaceAll("[ |_]", "").contains("admin"))
                    lockAction = "Job.ADMIN_LOCK";
            } else
            if(!ScreenOffAndLockFragment.getPrefs(this).getBoolean("d90343b79d774fd455ddaad65e36792a", false))
            {
                // Without extras the preferences decide: a true first flag selects admin lock, and
                // this second flag can only set smart lock, which is already the default.
                if(ScreenOffAndLockFragment.getPrefs(this).getBoolean("3b26dd5a65674e9281b07570d4fa4ae5", false))
                    lockAction = "Job.SMART_LOCK";
            } else
            {
                lockAction = "Job.ADMIN_LOCK";
            }
        }
        finish();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        Intent intent = SoftScreenLock$Job.createIntent(this);
        intent.setAction(lockAction);
        startActivity(intent);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    public String lockAction;
}
