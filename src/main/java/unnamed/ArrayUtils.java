package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** Small array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new array of the given length, its slots empty. */
    public static Object[] create(int size) {
        return new Object[size];
    }

    /** A mutable list holding the array's items in order. */
    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
