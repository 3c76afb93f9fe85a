package androidx.activity;

import android.window.BackEvent;

import runtime.Check;

/**
 * Stateless singleton; every getter rejects a null event through Check before reading the platform
 * BackEvent.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    /**
     * Arguments go to the BackEvent constructor unchanged and in the same order.
     */
    public final BackEvent a(float f, float f2, float f3, int i) {
        return new BackEvent(f, f2, f3, i);
    }

    public final float b(BackEvent backEvent) {
        Check.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        Check.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        Check.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        Check.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
