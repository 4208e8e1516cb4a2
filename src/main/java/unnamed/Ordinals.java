package unnamed;

/**
 * Helpers for enum constants stored as int values: the value of the constant with ordinal n is n + 1, and 0 stands
 * for null.
 */
public final class Ordinals {

    /** The values of an enum with the given number of constants, in ordinal order. */
    public static int[] copyPrefix(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a stored constant; a null constant throws, as ordinal() on null does. */
    public static int indexOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int copyOfRange(int value) {
        return indexOf(value);
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }
}
