/*
 * Full-screen transparent SurfaceView that renders its current Scene in onDraw and relays scene
 * start, phase and end events to every registered LockCallback, posting one task per callback on
 * its handler.
 */
package screenoff.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.ArrayList;


public class LockSurfaceView extends SurfaceView {

    public ArrayList<LockCallback> tasks = new ArrayList<>();
    public Handler handler;

    public Scene scene;
    public boolean drawn;

    public LockSurfaceView(Context context) {
        super(context);
        // Binds to the looper of the constructing thread, so posted callback tasks run on that
        // thread; the view must be built on a thread that has a looper.
        handler = new Handler(Looper.myLooper());
        // Z-order on top plus a TRANSPARENT pixel format lets undrawn areas show what lies
        // beneath.
        this.setZOrderOnTop(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.TRANSPARENT);

        getHolder().setFormat(PixelFormat.TRANSPARENT);

    }

    /**
     * Start and end share SceneCallbackTask and are told apart by its third argument, 0 for start
     * and 1 for end.
     */
    public void onSceneStart() {
        for (LockCallback task : tasks) {
            SceneCallbackTask mTask = new SceneCallbackTask(this, task, 0);
            handler.post(mTask);
        }
    }

    public void onScenePhase(int value) {
        for (LockCallback task : tasks) {
            // Each callback gets its own task carrying the phase value, posted in list order.
            ScenePhaseTask mTask = new ScenePhaseTask(this, task, value, 10);
            handler.post(mTask);
        }
    }


    public void onSceneEnd() {
        for (LockCallback task : tasks) {
            SceneCallbackTask mTask = new SceneCallbackTask(this, task, 1);
            handler.post(mTask);
        }
    }

    @Override
    public void finalize() throws Throwable {
        tasks = null;
        handler = null;
        scene = null;
        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no scene the whole surface is painted black; drawn is never cleared in this class,
        // so drawFirstFrame runs once per view, not once per scene.
        if (scene == null) {
            canvas.drawColor(Color.BLACK);
        } else {
            if (drawn) {
                scene.drawFrame(canvas);
            } else {
                scene.drawFirstFrame(canvas);
                drawn = true;
            }
        }
    }

}
