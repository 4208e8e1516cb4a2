/*
 * Integer-backed enum value with shared ZERO and ONE instances. fromInt returns those for 0 and 1
 * and throws IllegalArgumentException for any other int, and getValue returns the stored int.
 */
package unnamed;

public final class ValueMode implements RecordBase.EnumValue {
    public static final ValueMode ZERO = new ValueMode(0);
    public static final ValueMode ONE = new ValueMode(1);

    public final int value;

    public ValueMode(int value) {
        this.value = value;
    }

    @ModelMarker
    public static final ValueMode fromInt(int value) {
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
