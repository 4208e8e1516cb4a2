/*
 * Int-backed value type with four shared instances for 0 to 3, and fromInt to map an int back to
 * them.
 */
package unnamed;

public final class DisplayMode4 implements RecordBase.EnumValue {
    public static final DisplayMode4 NONE = new DisplayMode4(0);
    public static final DisplayMode4 ONE = new DisplayMode4(1);
    public static final DisplayMode4 TWO = new DisplayMode4(2);
    public static final DisplayMode4 THREE = new DisplayMode4(3);

    public final int value;

    /**
     * equals is not overridden, so new DisplayMode4(1) is a separate object and is neither == nor
     * equal to ONE.
     */
    public DisplayMode4(final int value) {
        this.value = value;
    }

    @ModelMarker
    public static DisplayMode4 fromInt(final int n) {
        // Returns the shared constants, so results can be compared with ==; fromInt(2) gives TWO,
        // while 4 or -1 throws IllegalArgumentException.
        switch (n) {
            case 3: {
                return DisplayMode4.THREE;
            }
            case 2: {
                return DisplayMode4.TWO;
            }
            case 1: {
                return DisplayMode4.ONE;
            }
            case 0: {
                return DisplayMode4.NONE;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
