/*
 * A second enum-like wrapper for the ints 0 to 3, with its own constants kept apart from
 * Priority's. fromInt gives back the shared constant, so fromInt(1) returns VALUE_1 itself, and
 * getValue reads the int back.
 */
package unnamed;

public final class Priority2 implements RecordBase.EnumValue {
    public static final Priority2 VALUE_0 = new Priority2(0);
    public static final Priority2 VALUE_1 = new Priority2(1);
    public static final Priority2 VALUE_2 = new Priority2(2);
    public static final Priority2 VALUE_3 = new Priority2(3);
    public final int value;

    /**
     * @param value The raw value.
     */
    public Priority2(int value) {
        // Calling new here builds an object that differs from the constants by reference, even
        // when the value is equal.
        this.value = value;
    }

    /**
     * @return The raw value.
     */
    @Override
    public final int getValue() {
        return value;
    }

    @ModelMarker
    public static final Priority2 fromInt(int value) {
        switch (value) {
            case 0:
                return VALUE_0;
            case 1:
                return VALUE_1;
            case 2:
                return VALUE_2;
            case 3:
                return VALUE_3;
            default:
                // Inputs such as 5 or -1 throw IllegalArgumentException and are not clamped.
                throw new IllegalArgumentException();
        }
    }
}
