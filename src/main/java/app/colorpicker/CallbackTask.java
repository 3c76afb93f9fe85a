package app.colorpicker;

/**
 * Runs onSuccess for mode 0 and onFailure for any other mode, always passing the same fixed
 * message.
 */
public final class CallbackTask implements Runnable {

    public final int mode;
    public final ResultCallback callback;
    public final String message;

    public CallbackTask(ResultCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.message = "4f45d0846614641150ce1324787a8f34";
    }

    @Override
    public void run() {
        if (mode == 0) {
            callback.onSuccess(message);
        } else {
            callback.onFailure(message);
        }
    }
}
