/*
 * Implementations decide, for each non-null FilterTarget, whether it is accepted.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Filter {
    boolean accept(@NotNull FilterTarget data);
}
