/*
 * Stores a 2D offset as two 32-bit floats packed into one long, with x in the high half and y in
 * the low half. Static methods work on the packed long directly, so callers need no Offset
 * objects. Each one unpacks with Float.intBitsToFloat, computes in float, and repacks with
 * floatToRawIntBits. The instance only wraps the long for equals, hashCode and toString.
 */
package unnamed;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class Offset {
   public final long packed;

   public Offset(long packed) {
      this.packed = packed;
   }

   public static final boolean areEqual(long packedValue, long other) {
      return packedValue == other;
   }

   public static final float getDistance(long packedValue) {
      float x = Float.intBitsToFloat((int) (packedValue >> 32));
      float y = Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
      // Euclidean length, for example x 3 and y 4 give 5.
      return (float) Math.sqrt(y * y + x * x);
   }

   public static final float getX(long packedValue) {
      return Float.intBitsToFloat((int) (packedValue >> 32));
   }

   public static final float getY(long packedValue) {
      return Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
   }

   public static int hashCodeOf(long packedValue) {
      // Folds the high half into the low half with XOR, the same way Long.hashCode does.
      return (int) (packedValue ^ packedValue >>> 32);
   }

   // True when neither component is NaN
   public static final boolean isValid(long packedValue) {
      // Clearing the sign bit of each half means only exponent and mantissa bits are tested, for
      // both halves at once and without unpacking.
      long unsigned = packedValue & 0x7fffffff7fffffffL;
      return (~unsigned & unsigned - 9187343246269874177L & 0x8000000080000000L) == -9223372034707292160L;
   }

   public static final long minus(long packedValue, long other) {
      float x = Float.intBitsToFloat((int) (packedValue >> 32)) - Float.intBitsToFloat((int) (other >> 32));
      float y = Float.intBitsToFloat((int) (packedValue & 0xffffffffL)) - Float.intBitsToFloat((int) (other & 0xffffffffL));
      // The y bits are masked to 32 so that a negative int does not sign-extend over x; for y -1f
      // the cast int would otherwise fill the high half with ones.
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static final long plus(long packedValue, long other) {
      float x = Float.intBitsToFloat((int) (other >> 32)) + Float.intBitsToFloat((int) (packedValue >> 32));
      float y = Float.intBitsToFloat((int) (other & 0xffffffffL)) + Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
      // Adds x to x and y to y, then repacks the same way as minus.
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static final long times(long packedValue, float operand) {
      float x = Float.intBitsToFloat((int) (packedValue >> 32)) * operand;
      float y = Float.intBitsToFloat((int) (packedValue & 0xffffffffL)) * operand;
      // Scales both components by the same factor.
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   @NotNull
   public static String asString(long packedValue) {
      // After the sign bits are cleared, one specific pattern prints as "Offset.Unspecified". Any
      // other value prints each component with one decimal in Locale.ROOT, so x 1.5 and y -2 give
      // "Offset(1.5, -2.0)".
      return (0x7fffffff7fffffffL & packedValue) != 9205357640488583168L
            ? "Offset(" + String.format(java.util.Locale.ROOT, "%.1f", getX(packedValue)) + ", "
                  + String.format(java.util.Locale.ROOT, "%.1f", getY(packedValue)) + ")"
            : "Offset.Unspecified";
   }

   @Override
   public final boolean equals(Object other) {
      // Equality compares the raw bits, so 0.0 and -0.0 differ, and an identical NaN pattern
      // equals itself.
      return other instanceof Offset && this.packed == ((Offset) other).packed;
   }

   @Override
   public final int hashCode() {
      return hashCodeOf(this.packed);
   }

   @Override
   @NotNull
   public final String toString() {
      return asString(this.packed);
   }
}
