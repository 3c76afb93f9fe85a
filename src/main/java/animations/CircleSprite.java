/*
 * Plays a two-stage screen-off effect on a Scene: a clear circular hole in a black overlay shrinks
 * and darkens, then a white ring grows from the centre of a black screen, twice. drawFirstFrame
 * sizes the gradient and chains two animators in an AnimatorSet. Their update listeners write
 * ratio, circleRadius and expanded and request redraws. drawFrame paints whichever stage expanded
 * selects, and startTime supplies the total duration.
 */
package animations;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import screenoff.lock.Scene;

public final class CircleSprite extends Scene {
   /**
    * Fill paint used by both stages: it carries a radial gradient while the hole shrinks and no
    * shader once expanded.
    */
   public final Paint background;
   public float circleRadius;
   public boolean ended;
   public boolean expanded;
   public float gradientRadius;
   public float ratio;
   public boolean started;
   public final Paint stroke;

   public CircleSprite() {
      this.ratio = 0.0F;
      this.circleRadius = 0.0F;
      this.expanded = false;
      Paint paint = new Paint();
      this.background = paint;
      paint.setAntiAlias(true);
      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.FILL);
      paint = new Paint();
      this.stroke = paint;
      paint.setAntiAlias(true);
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(5.0F);
      paint.setStyle(Paint.Style.STROKE);
   }

   @Override
   public final void drawFrame(Canvas canvas) {
      canvas.drawARGB(0, 0, 0, 0);
      // expanded turns true on the first ring update and nothing here resets it, so the gradient
      // stage never comes back.
      if(this.expanded) {
         Paint background = this.background;
         // Removes the gradient left by the shrinking stage; without this the full-screen rect
         // would still paint it.
         background.setShader((Shader)null);
         canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), background);
         canvas.drawCircle((float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2), this.circleRadius, this.stroke);
      } else {
         // Alpha runs from 0 at ratio 1 to 100 at ratio 0. The doubled stop at ratio makes a hard
         // edge: inside radius*ratio the colour is translucent, and beyond it the colour is opaque
         // black. At ratio 0.5 the inner half of the radius has alpha 50.
         int argb = Color.argb((int)(100.0F - this.ratio * 100.0F), 0, 0, 0);
         int[] colors = new int[]{argb, argb, Color.BLACK, Color.BLACK};
         float centerX = (float)(canvas.getWidth() / 2);
         float centerY = (float)(canvas.getHeight() / 2);
         // gradientRadius is set in drawFirstFrame and must be positive for RadialGradient, so
         // drawFirstFrame has to run before this branch.
         float radius = this.gradientRadius;
         float ratio = this.ratio;
         float[] stops = new float[]{0.0F, ratio, ratio, 1.0F};
         Paint background = this.background;
         Shader.TileMode tileMode = Shader.TileMode.CLAMP;
         background.setShader(new RadialGradient(centerX, centerY, radius, colors, stops, tileMode));
         canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), this.background);
      }

   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      long duration = this.startTime;
      // The shrink takes 35% and each of the two ring runs takes half of the rest: 1000 ms gives
      // 350, then 325 twice.
      long shrinkDuration = (long)((float)duration * 0.35F);
      long pulseDuration = (duration - shrinkDuration) / 2L;
      AnimatorSet set = new AnimatorSet();
      set.addListener(new CircleSpriteListener(this, 0));
      ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
      shrinkAnimator.addUpdateListener(new CircleSpriteUpdateListener(this, 0));
      shrinkAnimator.setInterpolator(new AccelerateInterpolator());
      shrinkAnimator.setDuration(shrinkDuration);
      int longestSide;
      if(canvas.getHeight() >= canvas.getWidth()) {
         longestSide = canvas.getHeight();
      } else {
         longestSide = canvas.getWidth();
      }

      float halfSide = (float)(longestSide / 2);
      // Radius is two thirds of the longest side. A 1080x1920 canvas gives 960 + 320 = 1280, which
      // is more than its half-diagonal of about 1101, so at ratio 1 the hole clears the whole
      // screen.
      this.gradientRadius = halfSide / 3.0F + halfSide;
      ValueAnimator circleAnimator = ValueAnimator.ofFloat(new float[]{0.0F, this.gradientRadius});
      circleAnimator.addListener(new CircleSpriteListener(this, 1));
      circleAnimator.addUpdateListener(new CircleSpriteUpdateListener(this, 1));
      circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      circleAnimator.setDuration(pulseDuration);
      // One repeat plays the ring twice, each time from 0 to gradientRadius.
      circleAnimator.setRepeatCount(1);
      set.play(circleAnimator).after(shrinkAnimator);
      set.start();
   }

   @Override
   public final long now() {
      return 1000L;
   }
}
