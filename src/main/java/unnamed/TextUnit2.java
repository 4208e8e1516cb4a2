/*
 * Immutable wrapper around a long unit value, with value-based equality and hashing and a text
 * form for the known values.
 */
package unnamed;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class TextUnit2 {
    public final long value;

    public TextUnit2(long value) {
        this.value = value;
    }

    public static final boolean isSameValue(long first, long second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TextUnit2) && this.value == ((TextUnit2) obj).value;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    @NotNull
    public final String toString() {
        long value = this.value;
        // 0 prints as "Unspecified", 1L << 32 as "Sp", 2L << 32 as "Em", and any other value as
        // "Invalid".
        return isSameValue(value, 0L) ? "Unspecified" : value == 4294967296L ? "Sp" : value == 8589934592L ? "Em" : "Invalid";
    }
}
