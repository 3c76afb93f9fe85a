/*
 * Builds the lock job's intent with SoftScreenLock$Job.createIntent, sets its action from lockType
 * and starts it as an activity through the stored context.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;

/**
 * A tap on a lock widget: starts the lock job with the widget's lock, 0 the admin lock and 1 the
 * smart lock.
 */
public final class WidgetActionTask implements Runnable {
    public final Context context;
    public final int lockType;

    public WidgetActionTask(Context context, int lockType) {
        this.context = context;
        this.lockType = lockType;
    }

    @Override
    public final void run() {
        Intent intent = SoftScreenLock$Job.createIntent(context);
        // Only 0 gives the admin lock: 1, and any other value such as 5, gives Job.SMART_LOCK.
        intent.setAction(lockType == 0 ? "Job.ADMIN_LOCK" : "Job.SMART_LOCK");
        context.startActivity(intent);
    }
}
