/*
 * Holds one final reference to the service, fixed at construction, so other parts reach it through
 * this object instead of holding the service themselves.
 */
package app.overlay;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

/**
 * The service as the sensor triggers and the floating panel see it: what they detect is acted on
 * through it (its wake locks, its preferences and whether it may lock now).
 */
public final class ServiceCallback {
    public final ScreenOffAndLockService service;

    public ServiceCallback(ScreenOffAndLockService service) {
        this.service = service;
    }
}
