/*
 * Starts the screen-off-and-lock service when the process is created, unless ServiceHelper reports
 * it already running, while onTerminate only defers to Application.
 */
package com.nordalin.android.app.screenlockapp.base;

import android.app.Application;

import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

import helpers.ServiceHelper;

public final class IGApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        if(!ServiceHelper.isServiceRunning(this)){
            ScreenOffAndLockService.start(this);
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
