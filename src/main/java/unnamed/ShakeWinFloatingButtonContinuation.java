/*
 * Coroutine lambda that combines three Boolean flags into one result. invoke unboxes the three
 * arguments, stores them in a fresh instance bound to the given continuation and runs
 * invokeSuspend on it. invokeSuspend returns true only when all three flags are true, and it never
 * suspends, so the result comes back directly.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "com.opera.android.shakewin.ShakeWinPrefs$shakeWinFloatingButtonEnabled$1", f = "ShakeWinPrefs.kt", l = {}, m = "invokeSuspend")
public final class ShakeWinFloatingButtonContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public boolean enabled;
    public boolean floatingVisible;
    public boolean prefsAllowed;

    public ShakeWinFloatingButtonContinuation(int arity, Continuation<? super ShakeWinFloatingButtonContinuation> continuation) {
        super(arity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The casts expect non-null Booleans; a null fails on unboxing with a
        // NullPointerException.
        boolean enabled = (Boolean) p1;
        boolean floatingVisible = (Boolean) p2;
        boolean prefsAllowed = (Boolean) p3;
        Continuation continuation = (Continuation) p4;
        // Each call gets its own instance, so the three fields set here belong to that one
        // evaluation only.
        ShakeWinFloatingButtonContinuation lambda = new ShakeWinFloatingButtonContinuation(4, continuation);
        lambda.enabled = enabled;
        lambda.floatingVisible = floatingVisible;
        lambda.prefsAllowed = prefsAllowed;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result handed in by invoke is always Unit.INSTANCE, so this check passes on that
        // path.
        CoroutineResults.throwOnFailure(result);
        boolean enabled = this.enabled;
        boolean floatingVisible = this.floatingVisible;
        boolean prefsAllowed = this.prefsAllowed;
        return enabled && floatingVisible && prefsAllowed;
    }
}
