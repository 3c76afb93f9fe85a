/*
 * Reports an animator's lifecycle to the scene's view. All ids share the same start and end calls,
 * with one extra step for the tile scene.
 */
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import animations.ShuffleTileSprite;
import screenoff.lock.Scene;

/**
 * Merged animator listeners of the one-animator lock scenes, chosen by id: 12 shuffled tiles,
 * 13 and 14 the two gradient modes, 15 fade, 16 stripes, 17 bounce fill. Each reports the scene's
 * start and, at its end, phase 1 and the scene's end to the view (phase 0 comes with the first
 * frame, SceneUpdateListener).
 */
public final class SceneAnimatorListener extends AnimatorListenerAdapter {
    public final Scene scene;
    public final int id;

    public SceneAnimatorListener(Scene scene, int id) {
        this.scene = scene;
        this.id = id;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        scene.view.onSceneStart();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (id == 12) {
            // The tiles give way to a black screen.
            ((ShuffleTileSprite) scene).fadingOut = true;
            scene.view.postInvalidate();
        }
        // Phase 1 is always reported before onSceneEnd.
        scene.view.onScenePhase(1);
        scene.view.onSceneEnd();
    }
}
