/*
 * A Loader2 that also exposes a non-null Resource of the same type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceProvider<T> extends Loader2<T> {
    @NotNull
    Resource<T> getSource();
}
