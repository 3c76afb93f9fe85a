/*
 * Reports a TriangleSprite's animation lifecycle to its view. Mode 0 listens on the AnimatorSet:
 * its start reports scene start. Its end reports phase 0 if that was not yet reported, then phase
 * 1 and scene end, and only after those sets ended so the sprite paints black. Other modes report
 * phase 0, once, when their own animator starts.
 */
package animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TriangleSpriteListener extends AnimatorListenerAdapter {
   public final int mode;
   public final TriangleSprite sprite;

   public TriangleSpriteListener(TriangleSprite sprite, int mode) {
      super();
      this.mode = mode;
      this.sprite = sprite;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         TriangleSprite sprite = this.sprite;
         if(!sprite.started) {
            sprite.started = true;
            sprite.view.onScenePhase(0);
         }

         sprite.view.onScenePhase(1);
         sprite.view.onSceneEnd();
         sprite.ended = true;
         break;
      default:
         super.onAnimationEnd(animator);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      int mode = this.mode;
      TriangleSprite sprite = this.sprite;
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
