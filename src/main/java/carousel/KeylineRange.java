/*
 * Keyline that reports four edge values of a CarouselLayoutManager. Each value is chosen by
 * orientation: 0 takes one formula and any other value takes another, built from the manager's
 * fields o and n and its methods B, C, D and E.
 */
package carousel;

import androidx.recyclerview.widget.m0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class KeylineRange extends Keyline {
   /**
    * getStartPadding and getEndPadding return 0 in opposite orientations, so at most one of them
    * reads the manager.
    */
   public final int orientation;
   public final CarouselLayoutManager carouselManager;

   public KeylineRange(int index, CarouselLayoutManager manager, int orientation) {
      super(index);
      this.orientation = orientation;
      this.carouselManager = manager;
   }

   /**
    * With orientation 1, o of 2000 and B() of 48, the result is 1952.
    */
   public final int getStartOffset() {
      int result = this.orientation;
      m0_2 manager = this.carouselManager;
      switch(result) {
      case 0:
         result = manager.o;
         break;
      default:
         result = manager.o - manager.B();
      }

      return result;
   }

   public final int getStartPadding() {
      int result = this.orientation;
      switch(result) {
      case 0:
         result = this.carouselManager.C();
         break;
      default:
         result = 0;
      }

      return result;
   }

   public final int getEndOffset() {
      int result = this.orientation;
      m0_2 manager = this.carouselManager;
      switch(result) {
      case 0:
         result = manager.n - manager.D();
         break;
      default:
         result = manager.n;
      }

      return result;
   }

   public final int getEndPadding() {
      int result = this.orientation;
      switch(result) {
      case 0:
         result = 0;
         break;
      default:
         result = this.carouselManager.E();
      }

      return result;
   }
}
