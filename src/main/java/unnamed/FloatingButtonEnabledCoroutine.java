/*
 * Implements a two-argument Kotlin suspend lambda that takes a Boolean and finishes at once with
 * Unit, never suspending. invoke unboxes the argument, builds a fresh instance bound to the same
 * state through create, and runs its body. The body rethrows a failed resumption result and then
 * returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.shakewin.ShakeWinPrefs$shakeWinFloatingButtonSettingEnabled$2", f = "ShakeWinPrefs.kt", l = {}, m = "invokeSuspend")
public final class FloatingButtonEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShakeWinFloatingButtonState prefs;

    public FloatingButtonEnabledCoroutine(ShakeWinFloatingButtonState shakeWinFloatingButtonState, Continuation<? super FloatingButtonEnabledCoroutine> completion) {
        super(2, (Continuation<Object>) completion);
        this.prefs = shakeWinFloatingButtonState;
    }

    // Each call makes a new instance sharing the stored state. The value is only unboxed, which
    // throws if it is null.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FloatingButtonEnabledCoroutine coroutine = new FloatingButtonEnabledCoroutine(this.prefs, (Continuation<Object>) completion);
        ((Boolean) value).booleanValue();
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object argument, Object completion) {
        Boolean value = (Boolean) argument;
        // Unboxing fails for a null or non-Boolean argument before any instance is created.
        value.booleanValue();
        return ((FloatingButtonEnabledCoroutine) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result resumed into the lambda is rethrown here.
        CoroutineResults.throwOnFailure(result);
        ShakeWinFloatingButtonState state = this.prefs;
        state.getClass();
        return Unit.INSTANCE;
    }
}
