/*
 * A coroutine body that sets "show_on_boarding_layout" to false in GamesSdkPrefs and returns Unit.
 * It has no suspension points, so it finishes in one invokeSuspend call. invoke builds a fresh
 * instance through create and runs it at once.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenririx.play.home.HomeViewModel$updateOnBoardingRecord$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnBoardingRecordUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public OnBoardingRecordUpdate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @NotNull
    public final Continuation<Unit> create(Object scope, @NotNull Continuation<?> continuation) {
        // Each call makes a new instance with arity 2; the scope argument isn't stored.
        return (Continuation<Unit>) (Continuation) new OnBoardingRecordUpdate(2, continuation);
    }

    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineContextProvider, so any other type throws
        // ClassCastException.
        return ((OnBoardingRecordUpdate) (Object) create((CoroutineContextProvider) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the preference is written.
        CoroutineResults.throwOnFailure(result);
        GamesSdkPrefs.prefs.edit().putBoolean("show_on_boarding_layout", false).apply();
        return Unit.INSTANCE;
    }
}
