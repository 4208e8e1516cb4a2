/*
 * Wraps another dispatcher under a fixed name. Dispatch, yield and the dispatch-needed check go
 * straight to the wrapped dispatcher. Delayed resumes and timeouts go to a DelaySupport picked
 * once at construction: the wrapped dispatcher itself when it implements DelaySupport, otherwise
 * DelayDefaults.defaultDelay. toString reports only the given description.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class DelegatingCoroutineDispatcher extends DispatcherBase implements DelaySupport {

    public final DelaySupport delay;
    @NotNull
    public final DispatcherBase baseDispatcher;
    @NotNull
    public final String description;

    public DelegatingCoroutineDispatcher(@NotNull DispatcherBase baseDispatcher, @NotNull String str) {
        DelaySupport baseDelay;
        if (baseDispatcher instanceof DelaySupport) {
            baseDelay = (DelaySupport) baseDispatcher;
        } else {
            baseDelay = null;
        }
        // Decided once here, so delay calls never consult baseDispatcher again. A base that lacks
        // DelaySupport still has its delays and timeouts served by the shared default.
        this.delay = baseDelay == null ? DelayDefaults.defaultDelay : baseDelay;
        this.baseDispatcher = baseDispatcher;
        this.description = str;
    }

    @Override
    public final boolean isDispatchNeeded(@NotNull CoroutineContext coroutineContext) {
        return this.baseDispatcher.isDispatchNeeded(coroutineContext);
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, @NotNull ResumableContinuation continuation) {
        this.delay.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    @NotNull
    public final TimeoutHandle invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
        return this.delay.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public final void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.baseDispatcher.dispatch(context, block);
    }

    @Override
    @NotNull
    public final String toString() {
        return this.description;
    }

    @Override
    public final void dispatchYield(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        this.baseDispatcher.dispatchYield(coroutineContext, runnable);
    }
}
