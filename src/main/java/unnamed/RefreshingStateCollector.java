/*
 * A coroutine lambda that receives a Boolean and applies it to a SwipeRefreshLayout's refreshing
 * spinner. invoke builds a fresh copy through create, which stores the Boolean in refreshing, and
 * then runs invokeSuspend on that copy. invokeSuspend rethrows a failed result and otherwise sets
 * the layout's refreshing state, finishing without suspending.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment$setUp$9", f = "FootballSuggestedTeamsFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean refreshing;
    public final SwipeRefreshLayout layout;

    public RefreshingStateCollector(SwipeRefreshLayout layout, Continuation<? super RefreshingStateCollector> continuation) {
        // Arity 2 matches Function2: the value and the continuation.
        super(2, (Continuation) continuation);
        this.layout = layout;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        RefreshingStateCollector collector = new RefreshingStateCollector(this.layout, (Continuation) continuation);
        // Casting the incoming value to Boolean means any other type throws ClassCastException.
        // The refreshing field of the instance that called create is left unchanged.
        collector.refreshing = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        return ((RefreshingStateCollector) (Object) create((Boolean) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.layout.setRefreshing(this.refreshing);
        return Unit.INSTANCE;
    }
}
