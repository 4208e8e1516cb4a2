/*
 * Holds a text range packed into a single long. Equality and hashing use only that long, and Zero
 * holds the packing of start 0 and end 0 made by TextRanges.pack.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ImmutableType
public final class TextRange {
    public static final int $stable;
    public static final long Zero;
    public final long packedValue;

    static {
        $stable = 0;
        Zero = TextRanges.pack(0, 0);
    }

    public TextRange(final long packedValue) {
        this.packedValue = packedValue;
    }

    /** Formats a packed range, start in the high 32 bits and end in the low 32 bits. */
    @NotNull
    public static String toString_impl(final long n) {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("TextRange(").append((int) (n >> 32)).append(", "), (int) (n & 0xFFFFFFFFL), ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TextRange) {
            return this.packedValue == ((TextRange) o).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long n = this.packedValue;
        // Folds the high half into the low half. Start 1 and end 2 pack to 0x100000002; XOR with
        // 0x1 gives 0x100000003, and the int cast gives 3.
        return (int) (n ^ n >>> 32);
    }

    @Override
    @NotNull
    public final String toString() {
        return TextRange.toString_impl(this.packedValue);
    }
}
