/*
 * Holds rotation, pivot, scale and translation values plus a start time, which is copied from
 * TransformDefaults.origin; both scales start at 1 and maxScale starts at 8.
 */
package unnamed;

public final class TransformState {
   public float rotation;
   public float pivotX;
   public float pivotY;
   public long startTimeNanos;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   public float maxScale = 8.0F;
   public float translateX;
   public float translateY;

   public TransformState() {
      int mode = TransformDefaults.mode;
      this.startTimeNanos = TransformDefaults.origin;
   }
}
