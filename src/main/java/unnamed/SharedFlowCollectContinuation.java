/*
 * Holds the suspended state of a SharedFlowImpl collect call. Its fields keep the values
 * collect$suspendImpl needs across suspension points, and label records where it resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "kotlinx.coroutines.flow.SharedFlowImpl", f = "SharedFlow.kt", l = {387, 394, 397}, m = "collect$suspendImpl")
public final class SharedFlowCollectContinuation<T> extends ContinuationImpl {
    public SharedFlowImpl sharedFlow;
    public t74 collector;
    public mib slotState;
    public r36 emitter;
    public Object result;
    public int label;
    public final SharedFlowImpl<T> flow;

    public SharedFlowCollectContinuation(SharedFlowImpl<T> sharedFlowImpl, Continuation<? super SharedFlowCollectContinuation> continuation) {
        super((Continuation) continuation);
        this.flow = sharedFlowImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so collect$suspendImpl
        // reuses this continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        SharedFlowImpl.collect$suspendImpl(this.flow, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
