/*
 * Abstract base that keeps the int index given at construction.
 */
package carousel;

public abstract class Keyline {
   public final int index;

   public Keyline(int index) {
      this.index = index;
   }
}
