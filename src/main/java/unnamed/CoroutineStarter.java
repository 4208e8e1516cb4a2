/*
 * Starts a suspending function as a coroutine, dispatched through its context's interceptor and
 * cancellable. If start-up throws, the failure is routed to the completion before the exception is
 * rethrown.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStarter {
    public static final void runCoroutine(@NotNull Function2 function, Continuation receiver, @NotNull Continuation completion) {
        try {
            // The coroutine is created without starting it and is then wrapped by the interceptor,
            // so the first resume is dispatched rather than run inline.
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            Unit unit = Unit.INSTANCE;
            // Resuming with Unit begins executing the function body.
            DispatchedContinuationKt.resumeCancellableWith(continuation, unit);
            return;
        }
        catch (Throwable throwable) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // The caller's continuation is completed with the failure so it is not left waiting;
            // the exception then still propagates.
            completion.resumeWith(CoroutineResults.failure(throwable));
            throw throwable;
        }
    }
}
