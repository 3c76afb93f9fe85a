/*
 * Copies each animated float into a TriangleSprite and requests a redraw. Mode 0 sets the closing
 * depth offset. Any other mode sets horizontalOffset and switches drawing to the diamond stage
 * through horizontal, which nothing here resets.
 */
package animations;

import android.animation.ValueAnimator;

public final class TriangleSpriteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int mode;
   public final TriangleSprite sprite;

   public TriangleSpriteUpdateListener(TriangleSprite sprite, int mode) {
      this.mode = mode;
      this.sprite = sprite;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int mode = this.mode;
      TriangleSprite sprite = this.sprite;
      switch(mode) {
      case 0:
         sprite.offset = ((Float)animator.getAnimatedValue()).floatValue();
         sprite.view.postInvalidate();
         break;
      default:
         sprite.horizontalOffset = ((Float)animator.getAnimatedValue()).floatValue();
         sprite.view.postInvalidate();
         sprite.horizontal = true;
      }

   }
}
