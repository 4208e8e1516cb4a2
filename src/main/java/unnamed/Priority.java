/*
 * Wraps an int from 0 to 3 as a record enum value, with one shared constant for each value.
 * fromInt maps 0 to 3 onto those constants, so fromInt(2) returns the VALUE_2 object itself.
 * getValue returns the raw int.
 */
package unnamed;

public final class Priority implements RecordBase.EnumValue {
    public static final Priority VALUE_0 = new Priority(0);
    public static final Priority VALUE_1 = new Priority(1);
    public static final Priority VALUE_2 = new Priority(2);
    public static final Priority VALUE_3 = new Priority(3);
    public final int value;

    /**
     * @param value The raw value.
     */
    public Priority(int value) {
        // Instances made with this constructor are separate objects from the four constants, even
        // when they hold the same value.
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
    public static final Priority fromInt(int value) {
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
                // Any value outside 0 to 3 throws, for example fromInt(4) or fromInt(-1).
                throw new IllegalArgumentException();
        }
    }
}
