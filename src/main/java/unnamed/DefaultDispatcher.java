package unnamed;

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

    // The requested parallelism is not used; a limit of 1 is always applied.
    @Override
    @NotNull
    public final DelegatingCoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ContextResources.checkParallelism(1);
        // With one core thread or fewer a limit of 1 restricts nothing, so this dispatcher is
        // returned, wrapped only when a name must be carried.
        if (1 >= SchedulerDefaults.corePoolSize) {
            return name != null ? new LabeledDispatcher(this, name) : this;
        }
        return super.limitedParallelism(1, name);
    }

    @Override
    @NotNull
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        // The executor is set before INSTANCE is assigned, so INSTANCE is never seen without one.
        defaultDispatcher.executor = new TaskScheduler(SchedulerDefaults.corePoolSize, SchedulerDefaults.maxPoolSize,
                SchedulerDefaults.schedulerName, SchedulerDefaults.idleKeepAliveNanos);
        INSTANCE = defaultDispatcher;
    }
}
