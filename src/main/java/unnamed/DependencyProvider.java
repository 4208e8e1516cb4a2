package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DependencyProvider<T> {
    /**
     * Supplies the dependency on each call, and the result must not be null.
     */
    @NotNull
    T get();
}
