package app.logging.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the crash reporter's controller (see app.logging.Logger): the background worker
 * that log lines are written on.
 */
public final class LogController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
}
