/*
 * Holds a fixed screen rectangle, an origin plus a size, with value equality so two captures of
 * the same bounds compare and hash alike.
 */
package app.clockwidget;

public final class TargetLocation {
   public final int left;
   public final int top, width, height;

   public TargetLocation(int left, int top, int width, int height) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }
   
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
       if (!(o instanceof TargetLocation)) return false;
       TargetLocation other = (TargetLocation) o;
       if (this.left != other.left) return false;
       if (this.top != other.top) return false;
       if (this.width != other.width) return false;
       if (this.height != other.height) return false;
       return true;
   }
   
   @Override
   public int hashCode() {
      // Folds the four fields with multiplier 31, left first; Integer.hashCode returns the value
      // itself, so (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
      return (((((Integer.hashCode(left) * 31) + Integer.hashCode(top)) * 31) + Integer.hashCode(width)) * 31) + Integer.hashCode(height);
   }
  
	@Override
	public String toString() {
		return "TargetLocation(x=" + left + ", y=" + top + ", w=" + width + ", h=" + height + ")";
	}
}
