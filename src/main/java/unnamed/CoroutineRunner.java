/*
 * Runs a suspend block as a coroutine that begins when started, not when built. The constructor
 * links the block to this coroutine, as both its receiver and its completion, without running it.
 * onStart then dispatches the block through the context's interceptor.
 */
package unnamed;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineRunner extends AbstractCoroutine<Unit> {

    @NotNull
    public final Continuation<Unit> completion;

    public CoroutineRunner(@NotNull CoroutineContext context,
                    @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // The final false builds it inactive, which is why the block waits for onStart.
        super(context, true, false);
        this.completion = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public final void onStart() {
        Continuation<Unit> completion = this.completion;
        try {
            Continuation c = IntrinsicsKt.intercepted(completion);
            kotlin.Result.Companion probeSuccess = kotlin.Result.Companion;
            // Resumes with Unit through the dispatcher, honoring cancellation.
            DispatchedContinuationKt.resumeCancellableWith(c, Unit.INSTANCE);
        } catch (Throwable e) {
            kotlin.Result.Companion probeSuccess2 = kotlin.Result.Companion;
            // A failure while dispatching first completes this coroutine with that failure, then
            // propagates to the caller.
            resumeWith(CoroutineResults.failure(e));
            throw e;
        }
    }
}
