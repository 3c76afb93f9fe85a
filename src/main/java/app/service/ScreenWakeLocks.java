/*
 * Owns two wake locks made once from the PowerManager at construction, a dim-screen lock and a
 * CPU-only partial lock, and releases both together in cancel. wakeUp builds a separate
 * short-lived bright lock that turns the screen on.
 */
package app.service;

import android.content.Context;
import android.os.PowerManager;

/**
 * The service's hold on the screen. While the device moves (the motion trigger), the screen is
 * kept on by primaryLock and the CPU by secondaryLock, renewed once per screen timeout from
 * lastRunTime on; the service backdates lastRunTime when the screen comes on. cancel lets the
 * screen go off again (before a lock, or when the motion trigger is turned off); wakeUp turns it
 * on (a sensor's wake-up).
 */
public final class ScreenWakeLocks {
    public final Context context;
    public String key;
    public long lastRunTime;
    public final PowerManager.WakeLock primaryLock;
    public final PowerManager.WakeLock secondaryLock;

    public ScreenWakeLocks(Context context) {
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // While held, this lock keeps the screen on at dim brightness; the partial lock below
        // keeps only the CPU running.
        primaryLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "screenoffandlock:motion");
        secondaryLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screenoffandlock:motion_cpu");
    }

    public final void cancel() {
        // Each release is guarded by isHeld, since releasing a wake lock that is not held throws.
        // cancel can therefore be called repeatedly, or before anything was acquired.
        if (primaryLock.isHeld()) {
            primaryLock.release();
        }
        if (secondaryLock.isHeld()) {
            secondaryLock.release();
        }
    }

    public final void wakeUp() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time. The 1000 ms timeout releases
        // this unkept lock by itself, so nothing has to release it later.
        powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "screenoffandlock:wakeup")
                .acquire(1000L);
    }
}
