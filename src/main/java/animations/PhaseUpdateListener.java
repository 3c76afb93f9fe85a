/*
 * Copies each animated float into a SplitRevealEffect and asks its view to redraw. postInvalidate
 * may be called off the UI thread. Kind 0 drives barHeight, and any other kind drives lineInset.
 */
package animations;

import android.animation.ValueAnimator;

public final class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // 0: bars closing in, otherwise: the line shrinking
    public final int kind;
    public final SplitRevealEffect effect;

    public PhaseUpdateListener(SplitRevealEffect effect, int kind) {
        this.kind = kind;
        this.effect = effect;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int kind = this.kind;
        SplitRevealEffect effect = this.effect;
        switch (kind) {
            case 0:
                effect.barHeight = (Float) animator.getAnimatedValue();
                effect.view.postInvalidate();
                return;
            default:
                // This is set on every update of the second phase, so drawFrame stops drawing bars
                // from the first split value onward.
                effect.lineMode = true;
                effect.lineInset = (Float) animator.getAnimatedValue();
                effect.view.postInvalidate();
                return;
        }
    }
}
