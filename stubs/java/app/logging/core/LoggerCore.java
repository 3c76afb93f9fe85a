package app.logging.core;

/**
 * Stand-in for the crash reporter's core (see app.logging.Logger): the start time that log lines
 * are stamped from and the controller that writes them.
 */
public final class LoggerCore {
    public final long startTime = System.currentTimeMillis();
    public final LogController controller = new LogController();
}
