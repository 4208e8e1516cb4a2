/*
 * Fixed set of four int-backed values, 0 to 3, shared as constants and looked up by fromInt.
 */
package unnamed;

public final class ValueEnum implements RecordBase.EnumValue {
    public static final ValueEnum ZERO = new ValueEnum(0);
    public static final ValueEnum ONE = new ValueEnum(1);
    public static final ValueEnum TWO = new ValueEnum(2);
    public static final ValueEnum THREE = new ValueEnum(3);

    public final int value;

    public ValueEnum(int value) {
        this.value = value;
    }

    @ModelMarker
    public static final ValueEnum fromInt(int value) {
        // Returns the shared constant, so equal inputs give the same instance. Any value outside 0
        // to 3 throws IllegalArgumentException.
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override // unnamed.RecordBase.EnumValue
    public final int getValue() {
        return this.value;
    }
}
