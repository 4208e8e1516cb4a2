/*
 * Wraps an int array so that equality and hash follow its contents; for example, two holders of
 * {1, 2} are equal.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class IntArrayHolder {

    @NonNull
    public final int[] values;

    public IntArrayHolder(@NonNull int[] values) {
        // The array is kept without copying, so changing it later changes hashCode.
        this.values = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == IntArrayHolder.class) {
            return Arrays.equals(this.values, ((IntArrayHolder) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }
}
