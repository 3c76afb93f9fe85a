/*
 * Closes the screen in two animated stages and then stays black. First, black shapes come in from
 * the top and bottom, each with a V-shaped point at the centre column, until they meet. Then, over
 * black, a white diamond outline narrows horizontally to the centre. drawFirstFrame chains the two
 * animators in an AnimatorSet, and their update listeners write offset, horizontalOffset and
 * horizontal. The set's end listener then sets ended.
 */
package animations;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

import screenoff.lock.Scene;

public final class TriangleSprite extends Scene {
   public final Paint background;
   public boolean ended;
   public float horizontalOffset;
   public boolean horizontal;
   /**
    * Depth in pixels of the top and bottom closing shapes, animated from 0 to just under half the
    * canvas height.
    */
   public float offset;
   public boolean started;
   public final Paint stroke;

   public TriangleSprite() {
      this.offset = 0.0F;
      this.horizontalOffset = 0.0F;
      this.horizontal = false;
      this.ended = false;
      Paint paint = new Paint();
      this.background = paint;
      paint.setAntiAlias(true);
      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.FILL);
      paint = new Paint();
      this.stroke = paint;
      paint.setAntiAlias(true);
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(3.0F);
      paint.setStyle(Paint.Style.STROKE);
   }

   @Override
   public final void drawFrame(Canvas canvas) {
      // ended is set only after the whole set finishes; from then on every frame is solid black.
      if(this.ended) {
         canvas.drawColor(Color.BLACK);
      } else {
         canvas.drawARGB(0, 0, 0, 0);
         Path path;
         Paint fillPaint;
         Paint drawPaint;
         if(this.horizontal) {
            fillPaint = this.background;
            canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), fillPaint);
            // The diamond's half-height is horizontalOffset capped at 100. Near the centre it
            // shrinks to the remaining half-width, so the diamond collapses to a point. On a
            // 1080-wide canvas, offset 50 gives 50, 300 gives 100 and 480 gives 60.
            float remaining = this.horizontalOffset;
            float halfHeight = remaining;
            if(remaining > 100.0F) {
               halfHeight = 100.0F;
            }

            remaining = (float)(canvas.getWidth() / 2) - this.horizontalOffset;
            if(remaining <= 100.0F) {
               halfHeight = remaining;
            }

            path = new Path();
            path.moveTo(this.horizontalOffset, (float)(canvas.getHeight() / 2));
            path.lineTo((float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2) + halfHeight);
            path.lineTo((float)canvas.getWidth() - this.horizontalOffset, (float)(canvas.getHeight() / 2));
            path.lineTo((float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2) - halfHeight);
            path.close();
            drawPaint = this.stroke;
            canvas.drawPath(path, drawPaint);
         } else {
            Path topPath = new Path();
            Path bottomPath = new Path();
            float endX;
            float endY;
            // Beyond 100 pixels the shapes become solid bands of depth offset with a fixed
            // 100-pixel point; below that the point's depth is offset itself. On a 1000-pixel-high
            // canvas at offset 300 the bands cover 0 to 300 and 700 to 1000, and the points reach
            // 400 and 600.
            if(this.offset > 100.0F) {
               drawPaint = this.background;
               canvas.drawRect(0.0F, 0.0F, (float)canvas.getWidth(), this.offset, drawPaint);
               canvas.drawRect(0.0F, (float)canvas.getHeight() - this.offset, (float)canvas.getWidth(), (float)canvas.getHeight(), drawPaint);
               topPath.moveTo(0.0F, this.offset);
               topPath.lineTo((float)(canvas.getWidth() / 2), this.offset + 100.0F);
               topPath.lineTo((float)canvas.getWidth(), this.offset);
               bottomPath.moveTo(0.0F, (float)canvas.getHeight() - this.offset);
               bottomPath.lineTo((float)(canvas.getWidth() / 2), (float)canvas.getHeight() - this.offset - 100.0F);
               endX = (float)canvas.getWidth();
               endY = (float)canvas.getHeight() - this.offset;
            } else {
               topPath.moveTo(0.0F, 0.0F);
               topPath.lineTo((float)(canvas.getWidth() / 2), this.offset);
               topPath.lineTo((float)canvas.getWidth(), 0.0F);
               bottomPath.moveTo(0.0F, (float)canvas.getHeight());
               bottomPath.lineTo((float)(canvas.getWidth() / 2), (float)canvas.getHeight() - this.offset);
               endX = (float)canvas.getWidth();
               endY = (float)canvas.getHeight();
            }

            // Both branches close the bottom shape at the right edge, at the height chosen above.
            bottomPath.lineTo(endX, endY);
            topPath.close();
            bottomPath.close();
            fillPaint = this.background;
            canvas.drawPath(topPath, fillPaint);
            canvas.drawPath(bottomPath, fillPaint);
         }
      }
   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      long duration = this.startTime;
      // The closing stage takes 55% of startTime and the diamond takes the rest: 1000 ms gives 550
      // and 450.
      long closeDuration = (long)((float)duration * 0.55F);
      AnimatorSet set = new AnimatorSet();
      set.addListener(new TriangleSpriteListener(this, 0));
      // Stops half a pixel short of the middle, where the top and bottom bands almost meet and
      // their points overlap.
      ValueAnimator closeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, (float)(canvas.getHeight() / 2) - 0.5F});
      closeAnimator.addUpdateListener(new TriangleSpriteUpdateListener(this, 0));
      closeAnimator.setInterpolator(new AccelerateInterpolator());
      closeAnimator.setDuration(closeDuration);
      ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(new float[]{0.0F, (float)(canvas.getWidth() / 2)});
      shrinkAnimator.addListener(new TriangleSpriteListener(this, 1));
      shrinkAnimator.addUpdateListener(new TriangleSpriteUpdateListener(this, 1));
      shrinkAnimator.setInterpolator(new BounceInterpolator());
      shrinkAnimator.setDuration(duration - closeDuration);
      set.play(shrinkAnimator).after(closeAnimator);
      set.start();
   }

   @Override
   public final long now() {
      return 1000L;
   }
}
