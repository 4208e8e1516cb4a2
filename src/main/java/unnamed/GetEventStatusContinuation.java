/*
 * A continuation for the suspending getEventStatus call on NetworkDataProvider. When resumed, it
 * stores the incoming result, sets label's sign bit, and calls getEventStatus again with itself as
 * the continuation. It returns the suspension marker unchanged, and wraps any finished value with
 * ResultWrapper.success.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@CoroutineDebugInfo(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = 160, m = "getEventStatus-gIAlu-s")
public final class GetEventStatusContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final NetworkDataProvider owner;

    public GetEventStatusContinuation(NetworkDataProvider eventStatusProvider, ContinuationBase continuation) {
        super(continuation);
        this.owner = eventStatusProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        Object result;
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // getEventStatus receives null as its first argument and this continuation as its second.
        result = this.owner.getEventStatus(null, this);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return ResultWrapper.success(result);
    }
}
