/*
 * Five shared constants for the codes 0 to 4, each holding its code, which getValue returns.
 */
package unnamed;

public final class SizeMode implements RecordBase.EnumValue {

    public static final SizeMode MODE_NONE = new SizeMode(0);

    public static final SizeMode MODE_FIRST = new SizeMode(1);

    public static final SizeMode MODE_SECOND = new SizeMode(2);

    public static final SizeMode MODE_THIRD = new SizeMode(3);

    public static final SizeMode MODE_FOURTH = new SizeMode(4);

    public final int value;

    public SizeMode(int value) {
        this.value = value;
    }

    @ModelMarker
    public static final SizeMode fromInt(int i) {
        SizeMode mode;

        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            throw new IllegalArgumentException();
                        }

                        mode = MODE_FOURTH;
                    } else {
                        mode = MODE_THIRD;
                    }
                } else {
                    mode = MODE_SECOND;
                }
            } else {
                mode = MODE_FIRST;
            }
        } else {
            mode = MODE_NONE;
        }
        return mode;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
