package unnamed;

import androidx.annotation.NonNull;

/**
 * Stands for Guava's ObjectArrays.checkElementsNotNull (package-private there): refuses arrays
 * with a null among their first length elements.
 */
public final class ArrayChecks {
    private ArrayChecks() {
    }

    @NonNull
    public static Object[] checkElementsNotNull(int length, @NonNull Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
