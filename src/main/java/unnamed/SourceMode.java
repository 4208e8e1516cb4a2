/*
 * Int-backed enum value with four shared instances, for 0 to 3. fromInt maps an int to the
 * matching instance and throws IllegalArgumentException for anything else, such as fromInt(4).
 */
package unnamed;

public final class SourceMode implements RecordBase.EnumValue {
    public static final SourceMode MODE_ZERO = new SourceMode(0);
    public static final SourceMode MODE_ONE = new SourceMode(1);
    public static final SourceMode MODE_TWO = new SourceMode(2);
    public static final SourceMode MODE_THREE = new SourceMode(3);

    public final int value;

    /**
     * Direct construction yields an object distinct from the matching constant; fromInt returns
     * only the constants.
     */
    public SourceMode(int i) {
        this.value = i;
    }

    @ModelMarker
    public static SourceMode fromInt(int i) {
        switch (i) {
            case 0:
                return MODE_ZERO;
            case 1:
                return MODE_ONE;
            case 2:
                return MODE_TWO;
            case 3:
                return MODE_THREE;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
