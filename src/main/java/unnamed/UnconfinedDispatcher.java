/*
 * Dispatcher that never moves work to another thread. Because isDispatchNeeded returns false,
 * coroutines go on in the thread that resumes them. dispatch only marks a flag element in the
 * context and throws when that element is missing, and limitedParallelism always throws.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class UnconfinedDispatcher extends CoroutineDispatcher {
    public static final int MODE;

    static {
        MODE = 0;
        new UnconfinedDispatcher();
    }

    @Override
    @NotNull
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        throw new UnsupportedOperationException("limitedParallelism is not supported for Dispatchers.Unconfined");
    }

    @Override
    public final boolean isDispatchNeeded(@NotNull CoroutineContext context) {
        // Always false, so callers never need to call dispatch for this dispatcher.
        return false;
    }

    @Override
    public final void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // The block is never run here; the call only sets the flag element's active field to true,
        // and a context without that element is rejected.
        CoroutineFlag kotlinContext = context.get(CoroutineFlag.Key);
        if (kotlinContext == null) {
            throw new UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. If you wrap Unconfined dispatcher in your code, make sure you properly delegate isDispatchNeeded and dispatch calls.");
        } else {
            kotlinContext.active = true;
        }
    }

    @Override
    @NotNull
    public final String toString() {
        return "Dispatchers.Unconfined";
    }
}
