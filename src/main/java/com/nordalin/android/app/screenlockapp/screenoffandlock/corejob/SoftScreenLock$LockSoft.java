/*
 * Lock overlay activity with the overlay turned on, started by SoftScreenLock$Job for soft
 * animation scenes, where the stage is 0.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import android.os.Bundle;

import screenoff.lock.LockOverlayActivity;

public final class SoftScreenLock$LockSoft
    extends LockOverlayActivity
{

    public SoftScreenLock$LockSoft()
    {
    }

    @Override
    public final boolean isOverlayEnabled()
    {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
}
