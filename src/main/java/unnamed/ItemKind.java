/*
 * Int-backed enum of twelve shared constants for 0 to 11. fromInt maps an int to its constant, and
 * getValue maps it back.
 */
package unnamed;

public final class ItemKind implements RecordBase.EnumValue {
    public final int value;
    public static final ItemKind VALUE_0 = new ItemKind(0);
    public static final ItemKind VALUE_1 = new ItemKind(1);
    public static final ItemKind VALUE_2 = new ItemKind(2);
    public static final ItemKind VALUE_3 = new ItemKind(3);
    public static final ItemKind VALUE_4 = new ItemKind(4);
    public static final ItemKind VALUE_5 = new ItemKind(5);
    public static final ItemKind VALUE_6 = new ItemKind(6);
    public static final ItemKind VALUE_7 = new ItemKind(7);
    public static final ItemKind VALUE_8 = new ItemKind(8);
    public static final ItemKind VALUE_9 = new ItemKind(9);
    public static final ItemKind VALUE_10 = new ItemKind(10);
    public static final ItemKind VALUE_11 = new ItemKind(11);

    /**
     * Public, so new ItemKind(3) is a different object from VALUE_3 even though getValue matches;
     * fromInt always returns the shared constant.
     */
    public ItemKind(int i) {
        this.value = i;
    }

    @ModelMarker
    public static final ItemKind fromInt(int i) {
        // Round trip: fromInt(7).getValue() is 7. Any value outside 0 to 11, such as 12 or -1,
        // throws IllegalArgumentException with no message.
        switch (i) {
            case 0:
                return VALUE_0;
            case 1:
                return VALUE_1;
            case 2:
                return VALUE_2;
            case 3:
                return VALUE_3;
            case 4:
                return VALUE_4;
            case 5:
                return VALUE_5;
            case 6:
                return VALUE_6;
            case 7:
                return VALUE_7;
            case 8:
                return VALUE_8;
            case 9:
                return VALUE_9;
            case 10:
                return VALUE_10;
            case 11:
                return VALUE_11;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
