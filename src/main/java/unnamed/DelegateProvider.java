/*
 * Exposes a non-null DatabaseHelper to whatever code holds an implementation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DelegateProvider {
    @NotNull
    DatabaseHelper getDelegate();
}
