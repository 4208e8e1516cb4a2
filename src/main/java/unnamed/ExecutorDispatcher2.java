package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Both dispatch paths submit to the same TaskScheduler. Only the boolean and the last argument
 * differ between normal and yielding dispatch.
 */
public class ExecutorDispatcher2 extends ExecutorBackedDispatcher {

    @NotNull
    public TaskScheduler executor;

    @Override
    @NotNull
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        TaskScheduler.submit(this.executor, block, false, 6);
    }

    @Override
    public final void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        TaskScheduler.submit(this.executor, block, true, 2);
    }
}
