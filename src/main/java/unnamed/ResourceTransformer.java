package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Returns a resource of type R from one of type Z, or null.
 */
public interface ResourceTransformer<Z, R> {
    @Nullable
    ria<R> transform(@NonNull ria<Z> resource, @NonNull ds8 options);
}
