/*
 * Covers the screen with a shuffled 10x20 grid of randomly coloured tiles that appear one by one.
 * drawFirstFrame builds the 200 tiles and starts an int animator over the same count, with codes
 * 12 and 3 for the shared scene listeners. drawFrame paints the first visibleCount tiles in
 * shuffled order: in their own colour on the first frame, black afterwards. Once fadingOut is set
 * it paints a solid black screen instead.
 */
package animations;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;

import listeners.SceneAnimatorListener;
import listeners.SceneUpdateListener;
import screenoff.lock.Scene;

public final class ShuffleTileSprite extends Scene {
   public static final int[] COLORS = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
   public float cellHeight;
   public float cellWidth;
   public boolean finished;
   public boolean fadingOut;
   public final Paint overlayPaint;
   public final Paint paint = new Paint();
   public boolean running;
   /**
    * Holds Tile objects in shuffled order and is never cleared, so each further drawFirstFrame
    * call appends another 200.
    */
   public final ArrayList tiles;
   /**
    * Number of tiles drawn per frame; it must stay at or below tiles.size(), or get throws.
    */
   public int visibleCount;

   public ShuffleTileSprite() {
      this.paint.setAntiAlias(true);
      this.paint.setColor(Color.WHITE);
      this.paint.setStyle(Paint.Style.FILL);
      this.overlayPaint = new Paint();
      this.overlayPaint.setAntiAlias(true);
      this.overlayPaint.setColor(Color.BLACK);
      this.overlayPaint.setStyle(Paint.Style.FILL);
      this.tiles = new ArrayList();
   }

   @Override
   public final void drawFrame(Canvas canvas) {
      if(this.fadingOut) {
         // While fadingOut is set no tiles are drawn, only an opaque black canvas.
         canvas.drawColor(Color.BLACK);
      } else {
         canvas.drawColor(Color.TRANSPARENT);

         for(int index = 0; index < this.visibleCount; ++index) {
            Tile tile = (Tile)this.tiles.get(index);
            int drawCount = tile.drawCount;
            Paint tilePaint;
            // a tile shows its color once, then the overlay color
            if(drawCount == 0) {
               tile.drawCount = drawCount + 1;
               tilePaint = tile.paint;
            } else {
               tilePaint = tile.sprite.overlayPaint;
            }

            canvas.drawRect(tile, tilePaint);
         }
      }
   }

   @Override
   public final void drawFirstFrame(Canvas canvas) {
      // A 1080x1920 canvas gives cells of 108 by 96 pixels.
      this.cellWidth = canvas.getWidth() * 1.0F / 10.0F;
      this.cellHeight = canvas.getHeight() * 1.0F / 20.0F;

      for(int row = 0; row < 20; ++row) {
         float top = row * this.cellHeight;
         float bottom = this.cellHeight + top;
         for(int column = 0; column < 10; ++column) {
            float left = this.cellWidth * column;
            this.tiles.add(new Tile(this, left, top, left + this.cellWidth, bottom));
         }
      }

      Collections.shuffle(this.tiles);
      // Ends at 200, the number of tiles built above.
      ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 200});
      animator.setInterpolator(new AccelerateInterpolator());
      animator.setDuration(this.startTime);
      animator.addListener(new SceneAnimatorListener(this, 12));
      animator.addUpdateListener(new SceneUpdateListener(this, 3));
      animator.start();
   }

   @Override
   public final long now() {
      return 1000L;
   }
}
