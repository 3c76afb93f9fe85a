/*
 * Runnable that acts on a LockOverlayActivity, choosing the action by its integer code.
 */
package screenoff.lock;

import com.nordalin.android.app.screenlockapp.commons.receiver.IGDeviceAdminReceiver;

public final class LockTask implements Runnable {

    public final int action;
    public final LockOverlayActivity owner;

    public LockTask(LockOverlayActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Code 0 sets up the window with mode 1 and then starts the screen lock; 1 locks the
        // device through the admin receiver using the application context; 3, 2 and every other
        // code finish the owner.
        switch (action){
            case 0: {
                owner.setupWindow(1);
                owner.startScreenLock();
                return;
            }

            case 1: {
                IGDeviceAdminReceiver.lockNow(owner.getApplicationContext());
                return;
            }

            case 3: {
                owner.finish();
                return;
            }
            default:
                owner.finish();
                return;
        }
    }

}
