/*
 * Wraps an int as a RecordBase.EnumValue; fromInt maps 0 and 1 to the shared ZERO and ONE
 * instances.
 */
package unnamed;

public final class IntModeEnum implements RecordBase.EnumValue {
    public static final IntModeEnum ONE = new IntModeEnum(1);
    public static final IntModeEnum ZERO = new IntModeEnum(0);
    public final int value;

    public IntModeEnum(int i) {
        this.value = i;
    }

    /**
     * Any value other than 0 or 1 throws IllegalArgumentException; e.g. fromInt(2) throws.
     */
    @ModelMarker
    public static final IntModeEnum fromInt(int i) {
        if (i == 0) {
            return IntModeEnum.ZERO;
        }
        if (i != 1) {
            throw new IllegalArgumentException();
        }
        return IntModeEnum.ONE;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
