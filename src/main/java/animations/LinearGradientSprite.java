/*
 * Darkens the screen with a horizontal black gradient that MIRROR tiling reflects about the
 * centre, in one of two variants chosen by mode. drawFirstFrame starts a float animator from 0 to
 * 1 and gives the shared scene listeners mode-specific codes. drawFrame rebuilds the shader from
 * progress on every frame.
 */
package animations;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.AccelerateInterpolator;

import listeners.SceneAnimatorListener;
import listeners.SceneUpdateListener;
import screenoff.lock.Scene;

public final class LinearGradientSprite extends Scene {
   /**
    * 0 keeps the gradient anchored at the left edge; any other value moves its start point with
    * progress.
    */
   public final int mode;
   public final Paint paint;
   public float progress;
   public boolean visible;

   public LinearGradientSprite(int mode) {
      this.mode = mode;
      Paint paint = new Paint();
      this.paint = paint;
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.FILL);
   }

   @Override
   public final void drawFrame(Canvas canvas) {
      Paint paint = this.paint;
      switch(this.mode) {
      case 0: {
         canvas.drawARGB(0, 0, 0, 0);
         // Black at x 0 fades to alpha 255*progress at the fraction progress of the way to the
         // centre, then stays flat; MIRROR repeats this reversed on the right half. With progress
         // 0.25 the alpha reaches 63 at an eighth of the width. At progress 1 every colour is
         // opaque black.
         int argb = Color.argb((int)(255.0F * this.progress), 0, 0, 0);
         int[] colors = new int[]{Color.BLACK, argb, argb};
         float endX = (float)(canvas.getWidth() / 2);
         float[] stops = new float[]{0.0F, this.progress, 1.0F};
         Shader.TileMode tileMode = Shader.TileMode.MIRROR;
         paint.setShader(new LinearGradient(0.0F, 0.0F, endX, 0.0F, colors, stops, tileMode));
         canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
         break;
      }
      default: {
         canvas.drawARGB(0, 0, 0, 0);
         float width = (float)canvas.getWidth();
         float progress = this.progress;
         int argb = Color.argb((int)(progress * 255.0F), 0, 0, 0);
         int[] colors = new int[]{Color.BLACK, argb, argb};
         float endX = (float)(canvas.getWidth() / 2);
         float[] stops = new float[]{0.0F, this.progress, 1.0F};
         Shader.TileMode tileMode = Shader.TileMode.MIRROR;
         // Here the gradient starts at width*progress instead of 0. On a 1000-pixel canvas with
         // progress 0.2 it spans x 200 to 500 and reaches alpha 51 at x 260.
         paint.setShader(new LinearGradient(width * progress, 0.0F, endX, 0.0F, colors, stops, tileMode));
         canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), paint);
      }
      }

   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      switch(this.mode) {
      case 0: {
         ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         animator.setInterpolator(new AccelerateInterpolator());
         animator.setDuration(this.startTime);
         animator.addListener(new SceneAnimatorListener(this, 13));
         animator.addUpdateListener(new SceneUpdateListener(this, 4));
         animator.start();
         break;
      }
      default: {
         ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         animator.setInterpolator(new AccelerateInterpolator());
         animator.setDuration(this.startTime);
         animator.addListener(new SceneAnimatorListener(this, 14));
         animator.addUpdateListener(new SceneUpdateListener(this, 5));
         animator.start();
      }
      }

   }

   @Override
   public final long now() {
      return 750L;
   }
}
