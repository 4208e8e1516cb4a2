package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.NamedDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import org.jetbrains.annotations.NotNull;

/**
 * The shared dispatcher named "Dispatchers.Default"; it cannot be closed.
 */
public final class DefaultDispatcher extends ExecutorDispatcher2 {

    @NotNull
    public static final DefaultDispatcher INSTANCE;

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    // The requested parallelism is applied as the limit.
    @Override
    @NotNull
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ContextResources.checkParallelism(parallelism);
        // A limit at or above the core pool size restricts nothing, so this dispatcher is
        // returned, wrapped only when a name must be carried.
        if (parallelism >= TasksKt.CORE_POOL_SIZE) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    @NotNull
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        // The executor is set before INSTANCE is assigned, so INSTANCE is never seen without one.
        defaultDispatcher.executor = new CoroutineScheduler(TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE,
                TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, TasksKt.DEFAULT_SCHEDULER_NAME);
        INSTANCE = defaultDispatcher;
    }
}
