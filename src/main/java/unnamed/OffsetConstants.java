package unnamed;

import androidx.compose.runtime.Immutable;

@Immutable
public final class OffsetConstants {
    public static final int ZERO_INT;
    // Both coordinates NaN mark an unspecified offset
    public static final long UNSPECIFIED_OFFSET;

    static {
        ZERO_INT = 0;
        // NaN in both halves keeps this apart from every real offset.
        UNSPECIFIED_OFFSET = ByteUtils.packFloats(Float.NaN, Float.NaN);
    }
}
