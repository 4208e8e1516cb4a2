package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DependencyProvider {
    /**
     * Supplies a Dependency on each call, and the result must not be null.
     */
    @NotNull
    Dependency provide();
}
