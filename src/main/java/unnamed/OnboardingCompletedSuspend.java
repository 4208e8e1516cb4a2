/*
 * Coroutine body that sets the onboardingCompleted preference to true in a MutablePreferences.
 * create binds the preferences to a new instance for each run. invoke builds that instance and
 * runs invokeSuspend at once. invokeSuspend writes the flag and returns Unit without suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.data.FootballPrefs$setOnboardingCompleted$2", f = "FootballPrefs.kt", l = {}, m = "invokeSuspend")
public final class OnboardingCompletedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public OnboardingCompletedSuspend() {
        super(0);
        throw null;
    }

    public OnboardingCompletedSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> continuation) {
        // Arity 2 matches invoke's two arguments, the preferences and the continuation.
        OnboardingCompletedSuspend onboardingCompletedSuspend = new OnboardingCompletedSuspend(2, continuation);
        onboardingCompletedSuspend.preferences = preferences;
        return (Continuation<Unit>) (Continuation) onboardingCompletedSuspend;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((OnboardingCompletedSuspend) (Object) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the preference is touched.
        CoroutineResults.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(FootballPrefKeys.onboardingCompleted, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
