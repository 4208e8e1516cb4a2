package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@DebugMetadata(c = "com.opera.android.apexfootball.betting.ScoresOddsController$scoresOddsActivationFlow$2", f = "ScoresOddsController.kt", l = {}, m = "invokeSuspend")
public final class ScoresOddsActivationFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean isFirstActive;
    public boolean isSecondActive;

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        boolean isFirstActive = ((Boolean)first).booleanValue();
        boolean isSecondActive = ((Boolean)second).booleanValue();
        // Each call builds a fresh instance holding both flags, so calls never share state.
        ScoresOddsActivationFunction func = new ScoresOddsActivationFunction(3, (Continuation)continuation);

        func.isFirstActive = isFirstActive;
        func.isSecondActive = isSecondActive;

        return func.invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the flags are read; the answer is true only when both
        // flags are true.
        ResultKt.throwOnFailure(result);

        var isFirstActive = this.isFirstActive;
        var isSecondActive = this.isSecondActive;
        return Boolean.valueOf(isFirstActive && isSecondActive);
    }

    public ScoresOddsActivationFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }


}
