package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives each value a loader loads.
 */
public interface RequestSource {
    void deliver(@Nullable Object value);
}
