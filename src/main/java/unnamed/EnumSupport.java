package unnamed;

/**
 * Enums kept as plain ints: a constant's value is its ordinal plus one, so 0 stands for none.
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    /** A constant that carries its int value. */
    public interface EnumValue {
        int getValue();
    }

    /** The values of an enum of {@code count} constants, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
