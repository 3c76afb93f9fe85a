/*
 * Lock overlay activity with the overlay turned off, started by SoftScreenLock$Job when the
 * animation state carries a nonzero stage.
 */
package com.nordalin.android.app.screenlockapp.screenoffandlock.corejob;

import android.os.Bundle;

import screenoff.lock.LockOverlayActivity;

public final class SoftScreenLock$LockSys
    extends LockOverlayActivity
{

    public SoftScreenLock$LockSys()
    {
    }

    @Override
    public final boolean isOverlayEnabled()
    {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
}
