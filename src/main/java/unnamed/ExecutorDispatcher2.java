package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Both dispatch paths submit to the same CoroutineScheduler. Only the last argument, fair, differs
 * between normal and yielding dispatch.
 */
public class ExecutorDispatcher2 extends ExecutorBackedDispatcher {

    @NotNull
    public CoroutineScheduler executor;

    @Override
    @NotNull
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.executor.dispatch(block, false, false);
    }

    @Override
    public final void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        this.executor.dispatch(block, false, true);
    }
}
