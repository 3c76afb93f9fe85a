/*
 * Finishes the activity that started fingerprint authentication once a fingerprint matches; every
 * other authentication event keeps the base class's behaviour.
 */
package app.fingerprint;

import android.app.Activity;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.lang.ref.WeakReference;

/**
 * The smart lock screen's fingerprint listener: a recognised fingerprint closes the lock screen.
 * The screen is held weakly, so a pending authentication does not keep it alive.
 */
public final class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final WeakReference<Context> context;

    public FingerprintCallback(WeakReference<Context> context) {
        this.context = context;
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        Context screen = context.get();
        // Nothing happens if the screen was already collected, is not an Activity, or is already
        // finishing, so a late success never finishes it twice.
        if (screen instanceof Activity && !((Activity) screen).isFinishing()) {
            ((Activity) screen).finish();
        }
    }
}
