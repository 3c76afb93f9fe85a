/*
 * Abstract scene drawn by LockSurfaceView; subclasses supply the clock and frame drawing.
 */
package screenoff.lock;

import android.graphics.Canvas;

public abstract class Scene {

    public LockSurfaceView view;
    public long startTime;

    public Scene() {
        // Runs before subclass field initialisers, so now() must not depend on subclass fields.
        startTime = now();
    }

    public abstract long now();

    public abstract void drawFrame(Canvas c);
    public abstract void drawFirstFrame(Canvas c);

}
