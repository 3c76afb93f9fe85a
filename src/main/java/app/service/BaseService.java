/*
 * Base for services that hand out one ServiceBinder built around the instance and, when destroyed,
 * arm an alarm that relaunches through ScreenOffAndLockService.LaunchBack. The relaunch is
 * scheduled in onDestroy only while both the static enabled flag and this instance's
 * restartOnDestroy are true. After that, self is cleared and the platform's onDestroy runs last.
 */
package app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.AlarmManagerCompat;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

/**
 * Base service that exposes itself through ServiceBinder and schedules its own relaunch when
 * destroyed.
 */
public abstract class BaseService extends Service {
    /**
     * This is static and volatile, so clearing it stops the relaunch for every instance, from any
     * thread.
     */
    public static volatile boolean enabled = true;
    public BaseService self = this;
    /**
     * Created once per instance, so onBind returns this same object to every client that binds.
     */
    public final ServiceBinder binder = new ServiceBinder(this);
    public final boolean restartOnDestroy;

    public BaseService() {
        // The no-argument constructor, which the platform uses when it creates a service, always
        // turns the relaunch on.
        restartOnDestroy = true;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Schedule a relaunch shortly after the service is destroyed
        if (enabled && restartOnDestroy) {
            Context applicationContext = getApplicationContext();
            Intent intent = new Intent(applicationContext, ScreenOffAndLockService.LaunchBack.class);
            // The relaunch target is an activity, so NEW_TASK lets it start from a non-activity
            // context. On Android 12 (S) and later the PendingIntent below must declare
            // mutability, so FLAG_IMMUTABLE is added only there. FLAG_UPDATE_CURRENT refreshes a
            // matching pending intent instead of making another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A fixed request code makes repeated destroys target the same PendingIntent for the
            // same intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 187, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            // The alarm is set only when a PendingIntent was obtained; otherwise the service is
            // not relaunched.
            if (pendingIntent != null) {
                // The relaunch fires 5000 ms, which is 5 seconds, after destruction.
                AlarmManagerCompat.setAndAllowWhileIdle((AlarmManager) getSystemService(Context.ALARM_SERVICE), AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, pendingIntent);
            }
        }
        // After destroy, holders reading self see null instead of a dead service.
        self = null;
        // Runs after the alarm is armed and self is cleared.
        super.onDestroy();
    }
}
