package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Converts a value into another one using the given options.
 */
public interface OptionsTransformer<T, Y> {

    /**
     * Both arguments are annotated non-null; the returned value may be of another type.
     */
    Y transform(@NotNull T resource, @NotNull RequestOptions options);
}
