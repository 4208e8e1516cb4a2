package unnamed;

import androidx.annotation.Nullable;

/**
 * A result handed to a ResultDispatcher (ActionRunnable11 kind 0).
 */
public final class DispatchResult {
    @Nullable
    public final Object value;

    public DispatchResult(@Nullable Object value) {
        this.value = value;
    }
}
