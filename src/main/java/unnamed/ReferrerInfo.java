/*
 * Immutable pair of a RangeRef and optional text; the text may be null, but the range may not.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReferrerInfo {
    @NonNull
    public final RangeRef rangeRef;
    @Nullable
    public final String text;

    public ReferrerInfo(@NonNull RangeRef rangeRef, @Nullable String text) {
        this.rangeRef = rangeRef;
        this.text = text;
    }
}
