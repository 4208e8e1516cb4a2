/*
 * Coroutine context element registered under the standard CoroutineExceptionHandler key. Uncaught
 * coroutine exceptions routed to it are discarded, and the owner is kept only as a reference.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineOwner owner;

    public CoroutineExceptionHandlerImpl(CoroutineOwner owner) {
        // Using CoroutineExceptionHandler.Key lets the coroutine machinery find this element in a
        // context when an uncaught exception needs handling.
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
    }

    @Override
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) {
        // Exceptions are ignored.
    }
}
