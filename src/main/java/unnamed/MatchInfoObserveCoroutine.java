/*
 * Suspend lambda that takes a flow collector and a continuation, and finishes at once without
 * emitting anything. Each invoke builds a fresh instance through create and runs invokeSuspend on
 * it with Unit.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.matchdetails.MatchInfoViewModel$observeMatchInfo$2", f = "MatchInfoViewModel.kt", l = {}, m = "invokeSuspend")
public final class MatchInfoObserveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public MatchInfoObserveCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is not kept; the new instance holds only the continuation and an
        // arity of 2.
        return (Continuation<Unit>) (Continuation) new MatchInfoObserveCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((MatchInfoObserveCoroutine) (Object) create((FlowCollector) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. Otherwise the body returns Unit right away,
        // so this lambda never suspends.
        ResultKt.throwOnFailure(result);
        UiState.Idle idleState = UiState.Idle.INSTANCE;
        return Unit.INSTANCE;
    }

    public MatchInfoObserveCoroutine() {
        super(0);
        throw null;
    }
}
