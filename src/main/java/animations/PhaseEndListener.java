/*
 * Reports the progress of a SplitRevealEffect to its view. An instance with kind 0 listens to the
 * whole animator set: its start reports onSceneStart, and its end reports phase 0 if needed, then
 * phase 1, then onSceneEnd. Any other kind listens only to the first animator and reports phase 0
 * when it ends. The shared phaseDone flag keeps phase 0 from being reported twice.
 */
package animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PhaseEndListener extends AnimatorListenerAdapter {
    // 0: the whole animator set, otherwise: the first phase only
    public final int kind;
    public final SplitRevealEffect effect;

    public PhaseEndListener(SplitRevealEffect effect, int kind) {
        this.kind = kind;
        this.effect = effect;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        SplitRevealEffect effect = this.effect;
        switch (kind) {
            case 0:
                // the first phase is reported at most once
                if (!effect.phaseDone) {
                    effect.phaseDone = true;
                    effect.view.onScenePhase(0);
                }
                // Phase 1 is reported before scene end, so the view sees the phases in order.
                effect.view.onScenePhase(1);
                effect.view.onSceneEnd();
                return;
            default:
                // The flag is set before reporting, so the later end of the whole set skips its
                // own phase 0 report.
                effect.phaseDone = true;
                effect.view.onScenePhase(0);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                effect.view.onSceneStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
