package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskRunner extends TaskScheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ScheduledTaskRunner(NamedThreadFactory threadFactory) {
        boolean purgeEnabled = ExecutorPools.purgeEnabled;
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // Register the pool so it can be purged later
        if (ExecutorPools.purgeEnabled && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            ExecutorPools.pools.put(poolExecutor, service);
        }
        executor = service;
    }

    @Override
    public final void shutdown() {
        if (!shutdown) {
            shutdown = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit) {
        if (shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleTask(runnable, timeUnit, null);
    }

    @Override
    public final void scheduleAction(ActionQueue.Entry entry) {
        scheduleWithUnit(entry, null);
    }

    public final ScheduledTask scheduleTask(Runnable runnable, TimeUnit timeUnit, TaskContainer container) {
        ScheduledTask task = new ScheduledTask(runnable, container);
        if (container != null && !container.add(task)) {
            return task;
        }
        ExecutorService executorService = executor;
        try {
            Future future = executorService.submit((Callable)task);
            task.setFuture(future);
        }
        catch (RejectedExecutionException rejectedExecutionException) {
            if (container != null) {
                container.delete(task);
            }
            SchedulerErrorHandler.onError(rejectedExecutionException);
        }
        return task;
    }
}
