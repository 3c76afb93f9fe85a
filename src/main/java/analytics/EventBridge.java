package analytics;

import android.os.Bundle;

import app.api.internal.ListenerTask;

import common.ServiceHelper;

import connector.EventRules;

import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementApi;

import requests.PermissionRequest;

/**
 * Forwards events to the measurement client after the EventRules checks, and keeps at most one
 * listener per origin name.
 */
public final class EventBridge implements VersionInfo
{
    public final MeasurementApi analytics;

    public static volatile EventBridge instance;
    public final ConcurrentHashMap<String, Object> listeners;

    public EventBridge(MeasurementApi measurementApi)
    {
        ServiceHelper.checkNotNull(measurementApi);
        this.analytics = measurementApi;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * Logs the event through the measurement client unless its origin is blocked
     * or the event or its parameters are rejected.
     */
    public final void forwardEvent(String origin, String name, Bundle params)
    {
        if (EventRules.blockedOrigins.contains(origin)) {
            return;
        }

        if (!EventRules.hasValidParams(params, name)) {
            return;
        }

        if (EventRules.isAllowedEvent(origin, name, params)) {
            // Only the "clx" origin's "_ae" event gets "_r" set to 1. This writes into the
            // caller's Bundle before logging.
            if ("clx".equals(origin) && "_ae".equals(name)) {
                params.putLong("_r", 1L);
            }

            analytics.client.logEvent(origin, name, params);
        }
    }

    /**
     * Registers a listener for the "fiam" or "clx" origin.
     *
     * @return A {@link ListenerTask} handle if the registration
     * was successful or {@code null} if not.
     */
    public final ListenerTask registerListener(ListenerTask listener, String name)
    {
        Object listener2 = null;
        if (EventRules.blockedOrigins.contains(name)) {
            return null;
        }

        // A name that already has a non-null listener returns null. An empty name gets past this
        // check but matches neither origin below, so it also returns null.
        if (name.isEmpty() || !this.listeners.containsKey(name) || this.listeners.get(name) == null) {
        } else {
            return null;
        }

        if ("fiam".equals(name)) {
            listener2 = new PermissionRequest(analytics, listener);
        } else if ("clx".equals(name)) {
            listener2 = new androidx.activity.result.c_2(analytics, listener);
        }

        if (listener2 != null) {
            this.listeners.put(name, listener2);
            return new ListenerTask(19, this, name);
        }

        return null;
    }

}
