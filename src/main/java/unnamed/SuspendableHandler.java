/*
 * Handles an object together with a continuation; dispose takes an object separately.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SuspendableHandler {

    Object handle(Object object, @NotNull ContinuationImpl continuationImpl);

    void dispose(Object object);

}
