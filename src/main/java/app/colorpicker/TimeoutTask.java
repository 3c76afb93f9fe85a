package app.colorpicker;

import android.content.Context;

/**
 * The service's timeout beside the motion trigger, under the lock registry's key. The service
 * backdates lastRunTime when the screen comes on and cancels the task with the motion trigger.
 */
public final class TimeoutTask {
    public final Context context;
    public String key;
    public long lastRunTime;

    public TimeoutTask(Context context) {
        this.context = context;
    }

    // Nothing in the app schedules this task, so there is nothing pending to stop.
    public final void cancel() {
    }
}
