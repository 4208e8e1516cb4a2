package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under ExceptionHandler.Key so context lookup finds it. The owner is not consulted
 * when handling an exception.
 */
public final class CoroutineExceptionHandlerImpl extends AbstractCoroutineContextElement implements ExceptionHandler {
    public final CoroutineOwner owner;

    public CoroutineExceptionHandlerImpl(CoroutineOwner owner) {
        super(ExceptionHandler.Key.KEY);
        this.owner = owner;
    }

    @Override
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) {
        // Exceptions are ignored.
    }
}
