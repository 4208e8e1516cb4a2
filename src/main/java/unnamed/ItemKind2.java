/*
 * Integer-backed kind value with nine shared constants for 0 to 8. fromInt maps a stored int back
 * to its constant, and getValue gives the int for storage.
 */
package unnamed;

public final class ItemKind2 implements RecordBase.EnumValue {
    public static final ItemKind2 ZERO = new ItemKind2(0);
    public static final ItemKind2 ONE = new ItemKind2(1);
    public static final ItemKind2 TWO = new ItemKind2(2);
    public static final ItemKind2 THREE = new ItemKind2(3);
    public static final ItemKind2 FOUR = new ItemKind2(4);
    public static final ItemKind2 FIVE = new ItemKind2(5);
    public static final ItemKind2 SIX = new ItemKind2(6);
    public static final ItemKind2 SEVEN = new ItemKind2(7);
    public static final ItemKind2 EIGHT = new ItemKind2(8);

    public final int value;

    /**
     * The constructor is public and equals is not overridden, so a new ItemKind2(3) is not equal
     * to THREE; fromInt returns the shared instance.
     */
    public ItemKind2(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @ModelMarker
    public static final ItemKind2 fromInt(int value) {
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case 4:
                return FOUR;
            case 5:
                return FIVE;
            case 6:
                return SIX;
            case 7:
                return SEVEN;
            case 8:
                return EIGHT;
            default:
                // Any value outside 0 to 8, such as 9 or -1, is rejected.
                throw new IllegalArgumentException();
        }
    }
}
