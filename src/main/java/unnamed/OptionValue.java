/*
 * Int-backed option value with three shared instances for 0, 1 and 2.
 */
package unnamed;

public final class OptionValue implements RecordBase.EnumValue {
    public static final OptionValue FIRST = new OptionValue(0);
    public static final OptionValue SECOND = new OptionValue(1);
    public static final OptionValue THIRD = new OptionValue(2);

    public final int value;

    public OptionValue(int value) {
        this.value = value;
    }

    /**
     * Returns the shared constant, so instances from here compare by identity; any value outside 0
     * to 2 throws IllegalArgumentException.
     */
    @ModelMarker
    public static final OptionValue fromInt(int value) {
        switch (value) {
            case 0:
                return FIRST;
            case 1:
                return SECOND;
            case 2:
                return THIRD;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getValue() {
        return value;
    }
}
