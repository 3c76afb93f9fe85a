/*
 * Draws debug lines over a RecyclerView laid out by CarouselLayoutManager, one line per entry in
 * items. The stroke width is read from the m3_carousel_debug_keyline_width dimension. The line's
 * direction follows the layout manager's B0() result, and its end points come from values of the
 * manager's q.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.nordalin.android.screenlock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends k0_2 {
   public final Paint paint;
   /**
    * Starts as an empty unmodifiable list, so nothing is drawn until a new list of KeylineEntry
    * objects is assigned.
    */
   public List items;

   public CarouselDebugDecoration() {
      Paint paint = new Paint();
      this.paint = paint;
      this.items = Collections.unmodifiableList(new ArrayList());
      paint.setStrokeWidth(5.0F);
      paint.setColor(-65281);
   }

   @Override
   public final void b(Canvas canvas, RecyclerView parent) {
      Paint paint = this.paint;
      paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));

      for(KeylineEntry keyline : (List<KeylineEntry>)this.items) {
         // Throws NullPointerException for a null entry before anything is drawn.
         keyline.getClass();
         // blend of magenta towards blue with a ratio of 0
         float inverseRatio = 1.0F - 0.0F;
         float magentaAlpha = Color.alpha(-65281) * inverseRatio;
         float alpha = Color.alpha(-16776961) * 0.0F + magentaAlpha;
         float magentaRed = Color.red(-65281) * inverseRatio;
         float red = Color.red(-16776961) * 0.0F + magentaRed;
         float magentaGreen = Color.green(-65281) * inverseRatio;
         float green = Color.green(-16776961) * 0.0F + magentaGreen;
         float magentaBlue = Color.blue(-65281) * inverseRatio;
         paint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)(Color.blue(-16776961) * 0.0F + magentaBlue)));
         boolean horizontal = ((CarouselLayoutManager)parent.getLayoutManager()).B0();
         float startY = 0.0F;
         keyline.getClass();
         CarouselLayoutManager layoutManager = (CarouselLayoutManager)parent.getLayoutManager();
         float endY;
         float startX;
         float endX;
         // When B0() is true the line is vertical at x 0, from getEndPadding() to
         // getStartOffset(); otherwise it is horizontal at y 0, from getStartPadding() to
         // getEndOffset().
         if(horizontal) {
            startY = layoutManager.q.getEndPadding();
            endY = ((CarouselLayoutManager)parent.getLayoutManager()).q.getStartOffset();
            startX = 0.0F;
            endX = 0.0F;
         } else {
            startX = layoutManager.q.getStartPadding();
            endX = ((CarouselLayoutManager)parent.getLayoutManager()).q.getEndOffset();
            endY = 0.0F;
         }

         canvas.drawLine(startX, startY, endX, endY, paint);
      }

   }
}
