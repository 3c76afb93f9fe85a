/*
 * Thin wrapper over the platform android.window.BackEvent that builds an event from raw values and
 * reads back its progress, swipe edge and touch coordinates, so callers reach these API 34 members
 * through the one shared instance.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton; every getter rejects a null event through Intrinsics before reading the platform
 * BackEvent.
 */
public final class Api34Impl {
    /**
     * The only instance; the class keeps no fields, so it can be shared freely.
     */
    public static final Api34Impl INSTANCE = new Api34Impl();

    /**
     * Arguments go to the BackEvent constructor unchanged and in the same order.
     */
    public final BackEvent createOnBackEvent(float f, float f2, float f3, int i) {
        return new BackEvent(f, f2, f3, i);
    }

    /**
     * Returns the platform's progress value as it is, with no scaling or clamping.
     */
    public final float progress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
