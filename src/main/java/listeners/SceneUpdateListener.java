/*
 * Drives a scene from its ValueAnimator. Each update writes the animated value into the field the
 * id selects, uses a per-scene flag to detect the first frame, and asks the view to redraw.
 */
package listeners;

import android.animation.ValueAnimator;

import animations.BounceFillEffect;
import animations.FadeSprite;
import animations.LinearGradientSprite;
import animations.ShuffleTileSprite;
import animations.StripeSprite;
import screenoff.lock.Scene;

/**
 * Merged update listeners of the one-animator lock scenes, chosen by id: 3 shuffled tiles shown,
 * 4 and 5 gradient progress, 6 fade alpha, 7 stripe width, 8 bounce fill height. Each puts the
 * animated value into its scene, reports phase 0 once with the first frame, and redraws.
 */
public final class SceneUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Scene scene;
    public final int id;

    public SceneUpdateListener(Scene scene, int id) {
        this.scene = scene;
        this.id = id;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The boxed type must match the cast below: Integer for every id except 4 and 5, which
        // expect Float, or a ClassCastException follows.
        Object value = animator.getAnimatedValue();
        boolean first;
        switch (id) {
            case 3: {
                ShuffleTileSprite sprite = (ShuffleTileSprite) scene;
                sprite.visibleCount = (Integer) value;
                // The flag is read before it is set, so first is true only on the frame that flips
                // it from false. The first update gives true, and the second and later updates
                // give false.
                first = !sprite.running;
                sprite.running = true;
                break;
            }
            case 4:
            case 5: {
                LinearGradientSprite sprite = (LinearGradientSprite) scene;
                sprite.progress = (Float) value;
                first = !sprite.visible;
                sprite.visible = true;
                break;
            }
            case 6: {
                FadeSprite sprite = (FadeSprite) scene;
                sprite.paint.setAlpha((Integer) value);
                first = !sprite.ready;
                sprite.ready = true;
                break;
            }
            case 7: {
                StripeSprite sprite = (StripeSprite) scene;
                sprite.stripeWidth = (Integer) value;
                first = !sprite.active;
                sprite.active = true;
                break;
            }
            // Every id not listed above, 8 included, is treated as the bounce fill.
            default: {
                BounceFillEffect effect = (BounceFillEffect) scene;
                effect.fillHeight = (Integer) value;
                first = !effect.running;
                effect.running = true;
                break;
            }
        }
        if (first) {
            scene.view.onScenePhase(0);
        }
        // postInvalidate is used instead of invalidate so the redraw request is valid whatever
        // thread the update arrives on.
        scene.view.postInvalidate();
    }
}
