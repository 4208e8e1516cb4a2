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
        // Unit index 0 is Unspecified, 1 is sp and 2 is em. Each unit value equals its index
        // shifted left by 32.
        UNIT_TYPES = new TextUnit2[]{new TextUnit2(0L), new TextUnit2(4294967296L), new TextUnit2(8589934592L)};
        UNSPECIFIED = ByteUtils.packLongFloat(0L, Float.NaN);
    }

    public TextUnit(long j) {
        this.value = j;
    }

    /**
     * Compares the raw bits, so two values that both hold NaN compare equal.
     */
    public static final boolean equalsRaw(long j, long j2) {
        return j == j2;
    }

    // the unit type index is stored in bits 32..39
    public static final long getUnitType(long j) {
        // Only indices 0 to 2 exist. A larger value in bits 32 to 39 throws
        // ArrayIndexOutOfBoundsException.
        return UNIT_TYPES[(int) ((j & 1095216660480L) >>> 32)].value;
    }

    public static final float getValue(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    /**
     * Folds the high half into the low half. For example, 0x1_41800000 hashes to 0x41800001.
     */
    public static int hashOf(long j) {
        return (int) (j ^ (j >>> 32));
    }

    @NotNull
    public static String describe(long j) {
        long unitType = getUnitType(j);
        if (TextUnit2.isSameValue(unitType, 0L)) {
            return "Unspecified";
        }
        if (TextUnit2.isSameValue(unitType, 4294967296L)) {
            return getValue(j) + ".sp";
        }
        return TextUnit2.isSameValue(unitType, 8589934592L) ? getValue(j) + ".em" : "Invalid";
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
