/*
 * Suspend lambda that runs a blocking task on the calling thread while the coroutine's Job can
 * interrupt it. On cancellation the task's InterruptedException becomes a CancellationException.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "kotlinx.coroutines.InterruptibleKt$runInterruptible$2", f = "Interruptible.kt", l = {}, m = "invokeSuspend")
public final class BlockingCallRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlockingTask $block;
    // Receiver set by create and read back as a CoroutineContextProvider to find the Job.
    public Object L$0;

    public BlockingCallRunner(BlockingTask block, Continuation continuation) {
        super(2, continuation);
        this.$block = block;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start uses a fresh copy carrying the same task, so one lambda instance can be
        // launched more than once.
        BlockingCallRunner blockingCallRunner = new BlockingCallRunner(this.$block, continuation);
        blockingCallRunner.L$0 = obj;
        return (Continuation<Unit>) (Continuation) blockingCallRunner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BlockingCallRunner) (Object) create((CoroutineContextProvider) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed result passed in on resumption before any work starts.
            ResultKt.throwOnFailure(obj);
            CoroutineContext coroutineContext = ((CoroutineContextProvider) this.L$0).getCoroutineContext();
            BlockingTask block = this.$block;
            try {
                // Keeps the InterruptedException handler below legal for the compiler.
                if (false) {
                    throw (InterruptedException) null;
                }
                ThreadInterruptState threadState = new ThreadInterruptState();
                // Registers threadState to run when the Job starts cancelling and stores the
                // returned handle in threadState.
                threadState.parentHandle = JobUtils.invokeOnCancelling(JobUtils.requireJob(coroutineContext), threadState);
                while (true) {
                    AtomicIntegerFieldUpdater stateUpdater = ThreadInterruptState.STATE;
                    int state = stateUpdater.get(threadState);
                    // States 0, 2 and 3 all reach the block; any other value goes to invalidState.
                    if (state != 0) {
                        if (state != 2 && state != 3) {
                            ThreadInterruptState.invalidState(state);
                            throw null;
                        }
                    } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                        continue;
                    }
                    try {
                        // The block's value is returned directly, so this lambda never suspends.
                        return block.invoke();
                    } finally {
                        // Runs whether the block returns or throws.
                        threadState.clearInterrupt();
                    }
                }
            } catch (InterruptedException e) {
                // Keeps the InterruptedException as the cause.
                throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
            }
        } catch (Throwable th) {
            // Rethrows any failure unchanged, checked exceptions included.
            throw sneakyThrow(th);
        }
    }

    // Erasure makes the cast a no-op, so the original throwable is thrown; the return type only
    // lets callers write throw.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
