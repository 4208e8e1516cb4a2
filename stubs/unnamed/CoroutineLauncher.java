package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

/**
 * Stands for kotlinx.coroutines' coroutine builders in the form that compiled Kotlin calls them
 * with default arguments: a bit set in mask means the argument at that place takes its default
 * (bit 1 the context, bit 2 the start mode). The work is handed on to kotlinx.coroutines.BuildersKt.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    @NonNull
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Job launch(@NonNull CoroutineScope scope, @Nullable CoroutineContext context,
            @Nullable CoroutineStart start, @NonNull Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    @NonNull
    public static Job launchCoroutine(@NonNull CoroutineScope scope, @Nullable CoroutineContext context,
            @Nullable CoroutineStart start, @NonNull Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object runBlocking(@NonNull CoroutineContext context, @NonNull Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // The waiting thread was interrupted: keep its flag set and end the call.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for a coroutine", e);
        }
    }

    /**
     * Starts block (a suspend function of receiver) in the caller's thread for the scope coroutine: its result when
     * it ends without suspending, else COROUTINE_SUSPENDED (kotlinx.coroutines' startUndispatchedOrReturn).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object startUndispatchedOrReturn(@NonNull ScopeCoroutine coroutine, Object receiver, @NonNull kotlin.Function block) {
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, (Function2) block);
    }
}
