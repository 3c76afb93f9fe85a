/*
 * When run, stores the same fixed marker string as the admin-lock action but under
 * "Job.SMART_LOCK", launches MainActivity in a new task from contextJob, and finishes finishJob.
 */
package screenoff.lock;

import android.content.Intent;

import util.ObjectHolder;
import dialogs.ButtonAction;

import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;

public final class SmartLockAction implements ButtonAction {

    public final SoftScreenLock$Job contextJob;
    public final SoftScreenLock$Job finishJob;

    /**
     * Takes finishJob first and contextJob second, opposite to the field declaration order.
     */
    public SmartLockAction(SoftScreenLock$Job finishJob, SoftScreenLock$Job contextJob) {
        this.contextJob = contextJob;
        this.finishJob = finishJob;
    }

    @Override
    public void run() {

        ObjectHolder.put("Job.SMART_LOCK", "f5e4b9f88345ebc26cafeb061baaf58f");
        Intent launchIntent = new Intent(contextJob, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        contextJob.startActivity(launchIntent);
        finishJob.finish();
    }
}
