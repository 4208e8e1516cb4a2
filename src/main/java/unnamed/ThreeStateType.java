package unnamed;

/**
 * Integer-backed type with the three values 0, 1 and 2.
 */
public final class ThreeStateType implements RecordBase.EnumValue {
    public final int value;
    public static final ThreeStateType STATE_0 = new ThreeStateType(0);
    public static final ThreeStateType STATE_1 = new ThreeStateType(1);
    public static final ThreeStateType STATE_2 = new ThreeStateType(2);

    public ThreeStateType(int i) {
        this.value = i;
    }

    /**
     * Maps 0, 1 and 2 to the shared constants. Any other value throws IllegalArgumentException.
     */
    @ModelMarker
    public static final ThreeStateType fromInt(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return STATE_2;
                }
                throw new IllegalArgumentException();
            }
            return STATE_1;
        }
        return STATE_0;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
