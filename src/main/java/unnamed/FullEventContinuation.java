/*
 * Continuation object for getFullEvent. When resumed, it stores the result and sets the top bit of
 * label. It then calls getFullEvent again with itself as the continuation, returning the
 * suspension marker unchanged or wrapping any other value with ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = {99}, m = "getFullEvent-gIAlu-s")
public final class FullEventContinuation extends ContinuationImpl {
    public int label;
    public final NetworkDataProvider provider;
    public Object result;

    public FullEventContinuation(NetworkDataProvider networkDataProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = networkDataProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the top bit leaves the lower bits of label unchanged, so getFullEvent can still
        // read the step count when it gets this object back.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.provider.getFullEvent(null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultWrapper.success(outcome);
    }
}
