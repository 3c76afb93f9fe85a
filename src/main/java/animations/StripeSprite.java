/*
 * Closes the screen with 20 black horizontal stripes that grow inwards, alternating from the left
 * and the right edge. drawFirstFrame fixes the stripe height and starts an int animator from 0 to
 * the canvas width, with codes 16 and 7 for the shared scene listeners. drawFrame draws every
 * stripe stripeWidth pixels long.
 */
package animations;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;

import listeners.SceneAnimatorListener;
import listeners.SceneUpdateListener;
import screenoff.lock.Scene;

public final class StripeSprite extends Scene {
   public boolean active;
   public boolean finished;
   public final Paint paint = new Paint();
   public int stripeHeight;
   /**
    * Horizontal length of every stripe; at the canvas width each stripe spans its full row.
    */
   public int stripeWidth;

   public StripeSprite() {
      this.paint.setAntiAlias(true);
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Paint.Style.FILL);
   }

   @Override
   public final void drawFrame(Canvas canvas) {
      canvas.drawColor(Color.TRANSPARENT);

      // even stripes grow from the left edge, odd ones from the right edge
      for(int index = 0; index < 20; ++index) {
         float left;
         float top;
         float right;
         float bottom;
         if(index % 2 == 0) {
            left = 0.0F;
            top = (float)(this.stripeHeight * index);
            right = (float)this.stripeWidth;
            bottom = (float)(index * this.stripeHeight + this.stripeHeight);
         } else {
            // Odd stripes are anchored at the right edge, so stripeWidth 300 on a 1080-wide canvas
            // covers x 780 to 1080.
            left = (float)canvas.getWidth() - (float)this.stripeWidth;
            top = (float)(index * this.stripeHeight);
            right = (float)canvas.getWidth();
            bottom = (float)(index * this.stripeHeight + this.stripeHeight);
         }

         canvas.drawRect(left, top, right, bottom, this.paint);
      }

   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      // Integer division: a 1930-pixel canvas gives 96, so the 20 stripes end at y 1920.
      this.stripeHeight = canvas.getHeight() / 20;
      ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, canvas.getWidth()});
      animator.setInterpolator(new AccelerateInterpolator());
      animator.setDuration(this.startTime);
      animator.addListener(new SceneAnimatorListener(this, 16));
      animator.addUpdateListener(new SceneUpdateListener(this, 7));
      animator.start();
   }

   @Override
   public final long now() {
      return 700L;
   }
}
