/*
 * Tracks consecutive failed responses and decides when the next attempt may run. handleStatusCode
 * counts each failure and sets retryAtMillis from getBackOffDelayMillis, while success-like codes
 * reset the count.
 */
package app.retry;

import app.time.Clock;

import java.util.concurrent.TimeUnit;

public final class RetryBackoff {
    public static final long LONG_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public final Clock clock = Clock.getInstance();
    public int failureCount;
    public long retryAtMillis;
    public static final long SHORT_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public final void handleStatusCode(int statusCode) {
        synchronized (this) {
            // 2xx, 401 and 404 reset the failure count; anything else schedules a retry
            boolean isSuccessful = (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
            if (!isSuccessful) {
                failureCount++;
                // The count is incremented before the delay is computed, so the first failure
                // already uses 2^1.
                long backOffDelayMillis = getBackOffDelayMillis(statusCode);
                retryAtMillis = System.currentTimeMillis() + backOffDelayMillis;
                return;
            } else {
                synchronized (this) {
                    failureCount = 0;
                }
                return;
            }
        }
    }

    private long getBackOffDelayMillis(int statusCode) {
        long j;
        synchronized (this) {
            // 429 and 5xx back off exponentially with jitter, capped; other errors wait a full day
            if (statusCode != 429 && (statusCode < 500 || statusCode >= 600)) {
                j = LONG_BACKOFF_MILLIS;
            } else {
                // Example: on the third failure, 2^3 = 8 plus a random 0–999 gives 8 to 1007. The
                // 1,800,000 cap only matters once 2^failureCount exceeds it, which first happens
                // at 21 failures.
                j = (long) Math.min(Math.pow(2.0D, failureCount) + (long) (Math.random() * 1000), SHORT_BACKOFF_MILLIS);
            }
            return j;
        }
    }
}
