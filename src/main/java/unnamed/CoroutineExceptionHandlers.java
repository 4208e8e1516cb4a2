/*
 * Routes an uncaught coroutine exception to the CoroutineExceptionHandler in the context. It falls
 * back to CoroutineExceptionFallback.handleUncaught when no handler is present or when the lookup
 * or the handler throws.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlers {
    public static final void handleCoroutineException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable exception) {
        try {
            CoroutineExceptionHandler exceptionHandler = coroutineContext.get(CoroutineExceptionHandler.Key);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable handlerException) {
            Throwable runtimeException;
            // A handler that rethrows the same exception passes it on unchanged. Any other failure
            // is wrapped, with the original attached as suppressed, so both reach the fallback.
            if (exception != handlerException) {
                runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                ExceptionsKt.addSuppressed(runtimeException, exception);
            } else {
                runtimeException = exception;
            }
            CoroutineExceptionFallback.handleUncaught(coroutineContext, runtimeException);
            return;
        }
        CoroutineExceptionFallback.handleUncaught(coroutineContext, exception);
    }
}
