/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a static constant, set once when the class is
 * initialised.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public final class CoroutineConstants {
    @NotNull
    public static final CoroutineSingletons COROUTINE_SUSPENDED_STATE;

    static {
        kotlin.Result.Companion probeSuccess = kotlin.Result.Companion;
        COROUTINE_SUSPENDED_STATE = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
