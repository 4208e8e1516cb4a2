package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

/**
 * Marker returned by a suspend call that suspended. Compare it with ==.
 */
public final class CoroutineConstants {
    @NotNull
    public static final CoroutineSingletons COROUTINE_SUSPENDED_STATE;

    static {
        ClassValueProbe.ProbeSuccess probeSuccess = ClassValueProbe.Failure;
        COROUTINE_SUSPENDED_STATE = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
