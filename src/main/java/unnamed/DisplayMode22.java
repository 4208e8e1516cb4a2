/*
 * Int-backed value type with two shared instances, NONE for 0 and ONE for 1, and fromInt to map an
 * int back to them.
 */
package unnamed;

public final class DisplayMode22 implements RecordBase.EnumValue {
    public static final DisplayMode22 NONE;
    public static final DisplayMode22 ONE;

    public final int value;

    /**
     * equals is not overridden, so an instance made with this constructor never equals the shared
     * constant with the same value.
     */
    public DisplayMode22(final int value) {
        this.value = value;
    }

    @ModelMarker
    public static DisplayMode22 fromInt(final int n) {
        // fromInt(1) returns ONE and fromInt(0) returns NONE; any other value, such as 2 or -1,
        // throws IllegalArgumentException.
        if (n != 0) {
            if (n != 1) {
                throw new IllegalArgumentException();
            }
            return DisplayMode22.ONE;
        }
        return DisplayMode22.NONE;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    static {
        NONE = new DisplayMode22(0);
        ONE = new DisplayMode22(1);
    }
}
