/*
 * A Runnable that holds the arguments for one logging call and passes them to logEventNow on the
 * target when run, so whatever runs it does the logging.
 */
package app.measurement.events;

import android.os.Bundle;

public final class DeferredEventLogger implements Runnable {
    public final Bundle params;
    public final String eventName;
    public final EventLogger target;
    public final boolean firstFlag;
    public final long timestamp;
    public final boolean thirdFlag;
    public final String origin;
    public final boolean secondFlag;
    public final String extra;
    @Override
    public final void run() {
        // The three flags go through in constructor order.
        target.logEventNow(eventName, origin, timestamp, params, firstFlag, secondFlag, thirdFlag, extra);
    }
    public DeferredEventLogger(EventLogger target, String eventName, String origin, long timestamp, Bundle params, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.target = target;
        this.eventName = eventName;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        // This constructor sets no extra value, so run always passes null as the last argument.
        this.extra = null;
    }
}
