/*
 * Finishes itself in onCreate and, once destroyed, starts SoftScreenLock$Job with the
 * Job.ADMIN_LOCK action. Zero transitions in onPause and onResume keep the hop invisible.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class SoftScreenLock$AdminLock
    extends Activity
{

    public SoftScreenLock$AdminLock()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        finish();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Starting from onDestroy means this activity is already gone when the lock job comes up.
        Intent intent = SoftScreenLock$Job.createIntent(this);
        intent.setAction("Job.ADMIN_LOCK");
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
}
