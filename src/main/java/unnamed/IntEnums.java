package unnamed;

import androidx.annotation.NonNull;

/** The values of the enums that are kept as plain ints: 1 for the first constant up to the count. */
public final class IntEnums {
    @NonNull
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
