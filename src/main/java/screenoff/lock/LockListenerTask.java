/*
 * Calls one LockListener method later, from a posted Runnable, and picks which one by mode.
 */
package screenoff.lock;

/**
 * Runs onLockStarted for mode 0 and onLockEnded for any other mode, always passing the same fixed
 * message.
 */
public final class LockListenerTask implements Runnable {

    public final int mode;
    public final LockListener callback;
    public final String message;

    public LockListenerTask(LockListener callback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.message = "4f45d0846614641150ce1324787a8f34";
    }

    @Override
    public void run() {
        // Only 0 means started. Every other mode, including negative ones, means ended.
        if (mode == 0) {
            callback.onLockStarted(message);
        } else {
            callback.onLockEnded(message);
        }
    }
}
