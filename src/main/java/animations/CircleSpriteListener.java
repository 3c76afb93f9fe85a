/*
 * Forwards the animator lifecycle of a CircleSprite to its view. Mode 0 listens on the whole
 * AnimatorSet: its start reports scene start, and its end reports phase 0 and then phase 1, each
 * at most once through the started and ended flags, followed by scene end. Any other mode only
 * reports phase 0, once, when its own animator starts.
 */
package animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CircleSpriteListener extends AnimatorListenerAdapter {
   public final int mode;
   public final CircleSprite sprite;

   public CircleSpriteListener(CircleSprite sprite, int mode) {
      super();
      this.mode = mode;
      this.sprite = sprite;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         CircleSprite sprite = this.sprite;
         if(!sprite.started) {
            sprite.started = true;
            sprite.view.onScenePhase(0);
         }

         if(!sprite.ended) {
            sprite.ended = true;
            sprite.view.onScenePhase(1);
         }

         sprite.view.onSceneEnd();
         break;
      default:
         super.onAnimationEnd(animator);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      int mode = this.mode;
      CircleSprite sprite = this.sprite;
      switch(mode) {
      case 0:
         sprite.view.onSceneStart();
         break;
      default:
         if(!sprite.started) {
            sprite.started = true;
            sprite.view.onScenePhase(0);
         }
      }

   }
}
