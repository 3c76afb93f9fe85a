/*
 * Fades a full-screen black rectangle in over a Scene. drawFirstFrame builds the paint at alpha 0
 * and starts an int animator whose events go to the shared scene listeners with codes 15 and 6.
 * drawFrame only paints the rectangle with the current paint. It therefore depends on
 * drawFirstFrame having created that paint first.
 */
package animations;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import listeners.SceneAnimatorListener;
import listeners.SceneUpdateListener;
import screenoff.lock.Scene;

public final class FadeSprite extends Scene {
   public Paint paint;
   public boolean ready;

   @Override
   public final void drawFrame(Canvas canvas) {
      canvas.drawARGB(0, 0, 0, 0);
      canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), this.paint);
   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      Paint paint = new Paint();
      this.paint = paint;
      paint.setAntiAlias(true);
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setAlpha(0);
      // 0 to 255 spans the full Paint alpha range and runs over startTime milliseconds.
      ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 255});
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.setDuration(this.startTime);
      animator.addListener(new SceneAnimatorListener(this, 15));
      animator.addUpdateListener(new SceneUpdateListener(this, 6));
      animator.start();
   }

   @Override
   public final long now() {
      return 1000L;
   }
}
