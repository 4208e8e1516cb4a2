/*
 * Kotlin coroutine continuation for the provider's subscribed-list call. On resume it stores the
 * result, sets the sign bit of state, and re-enters getSubscribedList with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = 88, m = "getSubscribedList-gIAlu-s")
public final class SubscribedListContinuation extends ContinuationImpl {
    public Object result;

    public int state;

    public final NetworkDataProvider owner;

    public SubscribedListContinuation(final NetworkDataProvider networkDataProvider, final ContinuationImpl completion) {
        super(completion);
        owner = networkDataProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        final Object outcome = owner.getSubscribedList(null, this);
        // A COROUTINE_SUSPENDED outcome is returned as is; any other value is wrapped as a
        // success.
        return (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) ? outcome : ResultWrapper.success(outcome);
    }

}
