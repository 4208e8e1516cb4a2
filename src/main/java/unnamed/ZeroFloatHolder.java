/*
 * Value type with no fields, whose equality and hash ignore any instance data; both constructors
 * do nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Stateless value whose instances are all equal to each other.
 */
@SuppressWarnings("ALL")
public final class ZeroFloatHolder {
    public ZeroFloatHolder() {
    }

    public ZeroFloatHolder(int i) {
    }

    @Override
    public final int hashCode() {
        // The same constant for every instance, consistent with equals.
        return Float.floatToIntBits(0.0F) + 16337;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ZeroFloatHolder that = (ZeroFloatHolder) obj;
        // Both operands are the constant 0.0F, so this comparison is always true.
        return Float.compare(0.0F, 0.0F) == 0;
    }
}
