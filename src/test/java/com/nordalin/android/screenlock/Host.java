package com.nordalin.android.screenlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import org.robolectric.Robolectric;

/**
 * What the Android system does for the app and Robolectric leaves to the caller: a bindService to
 * the lock service connects to the running service's binder, at once, as it does once the service
 * runs (IGApplication starts it with the process).
 */
public final class Host {
    private Host() {
    }

    public static ScreenOffAndLockService bindLockService(Application app) {
        ScreenOffAndLockService service = Robolectric.buildService(ScreenOffAndLockService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenOffAndLockService.class),
                service.onBind(new Intent(app, ScreenOffAndLockService.class)));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        return service;
    }
}
