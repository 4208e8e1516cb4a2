/*
 * Immutable holder for a FeedConfig2 that may be null, so an absent config can still be passed as
 * a value.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class OptionalValue {

    @Nullable
    public final FeedConfig2 value;

    public OptionalValue(@Nullable FeedConfig2 value) {
        this.value = value;
    }
}
