/*
 * Turns screen exposure time into user engagement events. logEngagement first checks that it is on
 * the worker thread and initialized. It then stamps wall-clock engagement time in the store and
 * computes elapsed time from the two counters. The two counters start at construction time, and
 * each recorded engagement restarts the hourly timer.
 */
package app.measurement.events;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzph;

public final class EngagementTracker {
    public final ScreenTracker screenTracker;
    public long lastEngagementTime;
    public long lastEventTime;
    public final EngagementTask timer;
    /**
     * Returns false without logging when force is false and under 1000 ms passed since the last
     * event; for example, lastEventTime 5000 and timeStamp 5600 give 600, which is dropped.
     */
    public final boolean logEngagement(long timeStamp, boolean force, boolean timedUpdate) {
        ScreenTracker screenTracker = this.screenTracker;
        screenTracker.checkOnWorkerThread();
        screenTracker.checkInitialized();
        zzph.zzc();
        MeasurementHub hub = (MeasurementHub) screenTracker.host;
        // Stores the wall-clock time unless the flag is on and the hub is disabled.
        if (!hub.config.isFlagEnabled(null, MeasurementFlags.ENGAGEMENT_TIME_FLAG) || hub.isEnabled()) {
            PersistedStore store = hub.store;
            MeasurementHub.checkStore(store);
            hub.clock.getClass();
            store.engagementTimestamp.set(System.currentTimeMillis());
        }
        long timeStampDiff = timeStamp - lastEventTime;
        if (!force && timeStampDiff < 1000) {
            MeasurementLogger logger = hub.logger;
            MeasurementHub.checkLogger(logger);
            logger.verbose.log(timeStampDiff, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        } else {
            // Timed updates measure from the last event, and other calls measure from the last
            // engagement and reset it; for example, lastEngagementTime 2000 and timeStamp 9000
            // give _et 7000.
            long timeStampDiff2 = timedUpdate ? timeStampDiff : timeStamp - lastEngagementTime;
            if (!timedUpdate) {
                lastEngagementTime = timeStamp;
            }
            MeasurementLogger logger = hub.logger;
            MeasurementHub.checkLogger(logger);
            logger.verbose.log(timeStampDiff2, "Recording user engagement, ms");
            Bundle bundle = new Bundle();
            bundle.putLong("_et", timeStampDiff2);
            boolean reportScreen = !hub.config.isScreenReportingDisabled();
            ScreenService screenService = hub.screenService;
            MeasurementHub.checkComponent(screenService);
            MeasurementUtils.addScreenParams(screenService.getCurrentScreen(reportScreen), bundle, true);
            // Only non-timed calls log the _e event, while timed ones just reset the timing.
            if (!timedUpdate) {
                EventLogger eventLogger = hub.eventLogger;
                MeasurementHub.checkComponent(eventLogger);
                eventLogger.logEvent("auto", "_e", bundle);
            }
            lastEventTime = timeStamp;
            // Restarts the one-hour timer (3600000 ms) after each recorded engagement.
            timer.cancel();
            timer.schedule(3600000L);
            return true;
        }
    }
    public EngagementTracker(ScreenTracker onlyScreenTracker) {
        screenTracker = onlyScreenTracker;
        timer = new EngagementTask(this, (MeasurementHub) onlyScreenTracker.host, 0);
        ((MeasurementHub) onlyScreenTracker.host).clock.getClass();
        long timeStamp = SystemClock.elapsedRealtime();
        // Both counters start at the current elapsed realtime, so the first call measures from
        // construction.
        lastEngagementTime = timeStamp;
        lastEventTime = timeStamp;
    }
}
