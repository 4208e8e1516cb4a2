/*
 * Loads something for a non-null LoadRequest and returns it as a plain Object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AsyncLoader<T> extends AsyncSource {
    Object load(@NotNull LoadRequest request);
}
