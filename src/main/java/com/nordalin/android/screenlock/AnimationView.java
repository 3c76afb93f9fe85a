/*
 * Lock-screen surface that either plays one scene or reports completion right away. setCallback
 * must be called before setAnimation, because both the immediate path and onSceneEnd call the
 * callback.
 */
package com.nordalin.android.screenlock;

import android.content.Context;

import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.SoftScreenLock$Job;

import screenoff.lock.LockSurfaceView;
import screenoff.lock.Scene;

/**
 * Full-screen view of ScreenLockSoft. setAnimation plays the scene of the named animation (the
 * keys SoftScreenLock$Job picks its scenes by, e.g. "FadeOut" or "CircleSignal") from its first
 * frame, and tells the callback when the scene ends. "0", or any other name, means no animation:
 * the callback is told at once.
 */
public class AnimationView extends LockSurfaceView {

    interface Callback {
        void onAnimationEnd();
    }

    private Callback callback;

    public AnimationView(Context context) {
        super(context);
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void setAnimation(String name) {
        Scene scene = SoftScreenLock$Job.sceneFor(name);
        if (scene == null) {
            // Posted rather than called directly, so the callback runs from the view's message
            // queue after setAnimation has returned.
            post(callback::onAnimationEnd);
            return;
        }
        // scene is inherited from LockSurfaceView, and the scene also gets a reference back to
        // this view.
        this.scene = scene;
        scene.view = this;
        // Surface views skip onDraw by default; this turns drawing on.
        setWillNotDraw(false);
    }

    @Override
    public void onSceneEnd() {
        callback.onAnimationEnd();
    }
}
