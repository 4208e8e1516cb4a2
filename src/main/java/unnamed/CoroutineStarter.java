package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStarter {
    /**
     * Creates the coroutine, routes it through its interceptor, and starts it by resuming with
     * Unit.
     */
    public static final void runCoroutine(@NotNull Function2 function, CompletionContinuation receiver, @NotNull CompletionContinuation completion) {
        try {
            InterceptedContinuation continuation = CoroutineCreation.intercepted(CoroutineCreation.createUnintercepted(receiver, completion, function));
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            Unit unit = Unit.INSTANCE;
            CancellableDispatch.resumeCancellableWith(continuation, unit);
            return;
        }
        catch (Throwable throwable) {
            // If creation or dispatch throws, completion is resumed with the failure and the
            // throwable is also rethrown to the caller.
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            completion.resumeWith(CoroutineResults.failure(throwable));
            throw throwable;
        }
    }
}
