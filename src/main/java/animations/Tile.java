/*
 * One grid rectangle with its own paint, copied from the sprite's fill paint and given one of the
 * six COLORS at random, plus a draw counter.
 */
package animations;

import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public final class Tile extends RectF {
   public int drawCount;
   public final Paint paint;
   public final ShuffleTileSprite sprite;

   public Tile(ShuffleTileSprite sprite, float left, float top, float right, float bottom) {
      super(left, top, right, bottom);
      this.drawCount = 0;
      this.sprite = sprite;
      Paint paint = new Paint(sprite.paint);
      this.paint = paint;
      paint.setColor(ShuffleTileSprite.COLORS[(new Random()).nextInt(6)]);
   }
}
