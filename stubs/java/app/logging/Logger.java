package app.logging;

import android.util.Log;

import app.logging.core.LoggerCore;

/**
 * Stand-in for the crash reporter's entry class that the lock screen calls
 * (screenoff.lock.LockOverlayActivity). The crash-reporting service is outside code and is not
 * rebuilt: nothing is sent anywhere; a recorded throwable only goes to the device log.
 */
public final class Logger {
    private static final Logger instance = new Logger();
    public final LoggerCore core = new LoggerCore();

    public static Logger getInstance() {
        return instance;
    }

    /** Would record a non-fatal error for the next report. */
    public void log(Throwable throwable) {
        Log.w("Logger", throwable);
    }
}
