// Stand-in for Compose UI's value class androidx.compose.ui.unit.Dp, for the first commit's Java layout copies: Compose's Dp.equals-impl0 is value-class-mangled, which Java can't call.
package unnamed;

public final class FloatMath {
    /** Two dp values are equal when their floats compare equal; NaN (an unspecified dp) equals NaN. */
    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
