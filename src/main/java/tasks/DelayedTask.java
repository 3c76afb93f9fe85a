/*
 * A posted Runnable whose id picks one of four jobs. owner is cast to the type that job needs: the
 * main activity, the keyguard receiver, the proximity toggle or a lock screen handle. A wrong
 * owner for an id throws ClassCastException, and an id outside 26 to 29 does nothing. The jobs
 * read and write static AppState flags and stored preferences shared with the service.
 */
package tasks;

import android.app.Activity;
import android.content.Context;

import androidx.core.view.GravityCompat;

import com.nordalin.android.app.screenlockapp.base.MainActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;
import com.nordalin.android.widget.IGDrawerLayout;

import util.AppHelper;
import events.EventBus;
import app.overlay.ServiceCallback;
import app.sensors.ProximityToggle;
import app.settings.ScreenOffAndLockFragment;
import screenoff.lock.LockScreenHandle;
import events.BusEvent;
import screen.KeyguardStateReceiver;
import screenoff.lock.AnimState;
import util.AppState;

// Runs one of several delayed tasks; id selects the task and owner is the object it works on.
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object owner;

    public DelayedTask(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 26: {
                // Posted by MainActivity.onResume, so the drawer is laid out. The drawer that the
                // first run opens gets the tutorial over its entries, unless one is running.
                MainActivity activity = (MainActivity) this.owner;
                IGDrawerLayout drawer = (IGDrawerLayout) activity.findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START) && drawer.getOnInterceptListener() == null) {
                    MainActivity.setupDrawer(activity);
                }
                return;
            }
            case 27: {
                // 250 ms after the screen comes on: a keyguard that locked after the screen went
                // off is noted now, so the unlock that follows is dispatched.
                KeyguardStateReceiver receiver = (KeyguardStateReceiver) this.owner;
                if (receiver.keyguardManager.isKeyguardLocked()) {
                    // The flag is only ever set to true here. A keyguard that is not locked leaves
                    // the flag as it was.
                    AppState.isKeyguardLocked = true;
                }
                return;
            }
            case 28: {
                // The flip cover: covered for the delay with the screen on, it locks; uncovered
                // with the screen off, it wakes the screen up.
                ProximityToggle toggle = (ProximityToggle) this.owner;
                ServiceCallback callback = toggle.listener;
                // A null listener drops the run entirely and leaves wasNear unchanged.
                if (callback == null) {
                    return;
                }
                // The service's own context is used for the preference reads, the permission check
                // and the launch.
                Context context = callback.service.self;
                // near is read when the task runs, so it gives the latest sensor state, not the
                // state at posting time.
                if (toggle.near) {
                    // The delay has run out: the next uncovered reading is no early one.
                    toggle.wasNear = false;
                    // All three must hold: the screen is on, the stored boolean under this key is
                    // true (its default is false), and shouldRunService agrees. Otherwise a
                    // covered sensor does nothing.
                    if (AppState.isScreenOn
                            && ScreenOffAndLockFragment.getPrefs(context).getBoolean("68b4a759c53e251a551e6d162f3e1ab1", false)
                            && ScreenOffAndLockService.shouldRunService(callback.service)) {
                        callback.service.timeoutTask.cancel();
                        // As on the cover's panel: a stored true is the admin lock, the default
                        // without WRITE_SETTINGS.
                        boolean adminByDefault = !IGAppPermission.hasPermission(context.getApplicationContext(), "android.permission.WRITE_SETTINGS");
                        // Example: without WRITE_SETTINGS the default is true, so an unset key
                        // gives smartLock false. With WRITE_SETTINGS the default is false, so an
                        // unset key gives smartLock true. A stored value overrides the default
                        // either way.
                        boolean smartLock = !ScreenOffAndLockFragment.getPrefs(context).getBoolean("0c2cc6b9838557dda93cd755d22b27ca", adminByDefault);
                        SoftScreenLock$Job.launch(context, new AnimState(null, true, smartLock));
                        AppHelper.logEvent(context, "locking_via_ralvafen");
                    }
                } else if (!AppState.isScreenOn && AppHelper.isCoverWakeupEnabled(context)) {
                    callback.service.timeoutTask.wakeUp();
                    AppHelper.logWakeUp(context);
                    AppHelper.logEvent(context, "wakeup_via_ralvafen");
                    // Posted last, after the wake-up and both log calls, with a null payload.
                    EventBus.post(new BusEvent("aae87dd5e9b8bcfddff6460b81d1bdef", null));
                }
                return;
            }
            case 29:
                // 250 ms after the home, recents or assistant key started the unlock: the lock
                // screen closes.
                ((Activity) ((LockScreenHandle) this.owner).activity).finish();
                return;
        }
    }
}
