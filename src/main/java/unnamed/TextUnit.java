/*
 * Wraps a packed long holding a float value in its low 32 bits and a unit type index above them;
 * the static helpers read the same layout from raw longs, and equals, hashCode and toString all
 * work on the raw value.
 */
package unnamed;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class TextUnit {

    @NotNull
    public static final TextUnit2[] UNIT_TYPES;
    public static final long UNSPECIFIED;
    public final long value;

    static {
        // Indices 0, 1 and 2 hold 0, 1 << 32 and 2 << 32; an index above 2 fails with
        // ArrayIndexOutOfBoundsException.
        UNIT_TYPES = new TextUnit2[]{new TextUnit2(0L), new TextUnit2(4294967296L), new TextUnit2(8589934592L)};
        UNSPECIFIED = ByteUtils.packLongFloat(0L, Float.NaN);
    }

    public TextUnit(long value) {
        this.value = value;
    }

    public static final boolean equalsRaw(long first, long second) {
        // Compares raw bits, so two values holding the same NaN bits count as equal although NaN
        // != NaN as floats.
        return first == second;
    }

    // the unit type index is stored in bits 32..39
    public static final long getUnitType(long packed) {
        return UNIT_TYPES[(int) ((packed & 1095216660480L) >>> 32)].value;
    }

    public static final float getValue(long packed) {
        // Reads the low 32 bits as float bits, e.g. 0x3F800000 gives 1.0f.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static int hashOf(long packed) {
        // XOR of the high and low halves, the same as Long.hashCode.
        return (int) (packed ^ (packed >>> 32));
    }

    @NotNull
    public static String describe(long packed) {
        long unitType = getUnitType(packed);
        if (TextUnit2.isSameValue(unitType, 0L)) {
            return "Unspecified";
        }
        if (TextUnit2.isSameValue(unitType, 4294967296L)) {
            return getValue(packed) + ".sp";
        }
        // Example: unit index 1 with value 14.0f gives 14.0.sp.
        return TextUnit2.isSameValue(unitType, 8589934592L) ? getValue(packed) + ".em" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TextUnit) && this.value == ((TextUnit) obj).value;
    }

    @Override
    public final int hashCode() {
        return hashOf(this.value);
    }

    @Override
    @NotNull
    public final String toString() {
        return describe(this.value);
    }
}
