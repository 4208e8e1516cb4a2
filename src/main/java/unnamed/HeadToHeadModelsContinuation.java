/*
 * Combines head-to-head matches and teams into one Pair, acting as a three-argument suspend
 * lambda. invoke builds a fresh instance for each call, stores both values in L$0 and L$1, and
 * runs invokeSuspend at once. There is no suspension point, so the Pair is returned directly.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Pair;
import kotlin.Unit;

@DebugMetadata(c = "com.opera.android.apexfootball.oscore.domain.usecase.GetHeadToHeadModelsUseCase$invoke$1", f = "GetHeadToHeadModelsUseCase.kt", l = {}, m = "invokeSuspend")
public final class HeadToHeadModelsContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public HeadToHeadMatches L$0;
    public HeadToHeadTeams L$1;

    @Override
    public final Object invoke(Object matchesValue, Object teamsValue, Object completion) {
        HeadToHeadMatches matches = (HeadToHeadMatches) matchesValue;
        HeadToHeadTeams teams = (HeadToHeadTeams) teamsValue;
        // Arity 3 covers the matches, the teams and the completion continuation.
        HeadToHeadModelsContinuation continuation = new HeadToHeadModelsContinuation(3, (Continuation) completion);
        continuation.L$0 = matches;
        continuation.L$1 = teams;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; otherwise the Unit passed by invoke is
        // ignored.
        CoroutineResults.throwOnFailure(result);
        return new Pair<>(this.L$0, this.L$1);
    }

    public HeadToHeadModelsContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
