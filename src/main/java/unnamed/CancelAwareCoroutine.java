package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CancelAwareCoroutine<T> extends ScopedCoroutine<T> {
    public CancelAwareCoroutine(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final boolean handleException(@NotNull Throwable throwable) {
        // A child cancellation counts as handled and does not cancel this coroutine; any other
        // throwable is passed to cancelWith, and its result is returned.
        if (throwable instanceof ChildCancellation) {
            return true;
        } else {
            return this.cancelWith(throwable);
        }
    }

}
