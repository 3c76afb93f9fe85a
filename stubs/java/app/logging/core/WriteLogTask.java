package app.logging.core;

import android.util.Log;

/**
 * Stand-in for the crash reporter's log-writing task (see app.logging.Logger): would add a line
 * to the next report; here the line only goes to the device log.
 */
public final class WriteLogTask implements Runnable {
    public final LogController controller;
    public final long time;
    public final String message;

    public WriteLogTask(LogController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("Logger", time + " " + message);
    }
}
