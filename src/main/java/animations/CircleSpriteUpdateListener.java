/*
 * Copies each animated float into a CircleSprite and asks its view to redraw. Mode 0 drives ratio
 * for the shrinking hole. Any other mode drives circleRadius and switches the sprite to its
 * expanded ring stage by setting expanded.
 */
package animations;

import android.animation.ValueAnimator;

public final class CircleSpriteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int mode;
   public final CircleSprite sprite;

   public CircleSpriteUpdateListener(CircleSprite sprite, int mode) {
      this.mode = mode;
      this.sprite = sprite;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int mode = this.mode;
      CircleSprite sprite = this.sprite;
      switch(mode) {
      case 0:
         sprite.ratio = ((Float)animator.getAnimatedValue()).floatValue();
         sprite.view.postInvalidate();
         break;
      default:
         sprite.circleRadius = ((Float)animator.getAnimatedValue()).floatValue();
         sprite.expanded = true;
         sprite.view.postInvalidate();
      }

   }
}
