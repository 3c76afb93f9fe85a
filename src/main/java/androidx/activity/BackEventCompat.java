/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through the
 * Api34Impl helper into public final fields, so callers read plain values rather than the platform
 * object. The constructor does all the copying, and toString prints the four stored values in one
 * brace-wrapped line.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        // A null backEvent fails here with Kotlin's null-check exception, before any helper call
        // reads from it.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        Api34Impl backEventHelper = Api34Impl.INSTANCE;
        float touchXOf = backEventHelper.touchX(backEvent);
        float touchYOf = backEventHelper.touchY(backEvent);
        float progressOf = backEventHelper.progress(backEvent);
        int swipeEdgeOf = backEventHelper.swipeEdge(backEvent);
        this.touchX = touchXOf;
        this.touchY = touchYOf;
        this.progress = progressOf;
        this.swipeEdge = swipeEdgeOf;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        sb.append(this.swipeEdge);
        sb.append('}');
        return sb.toString();
    }
}
