package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class CancelAwareCoroutine<T> extends ScopeCoroutine<T> {
    public CancelAwareCoroutine(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
    }

    @Override
    public final boolean childCancelled(@NotNull Throwable throwable) {
        // A child cancellation counts as handled and does not cancel this coroutine; any other
        // throwable cancels this coroutine, and its result is returned.
        if (throwable instanceof CancellationException) {
            return true;
        } else {
            return this.cancelCoroutine(throwable);
        }
    }

}
