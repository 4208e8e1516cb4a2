/*
 * Serves as both a tagged Runnable and a scheduler worker, depending on the constructor used. The
 * int constructor leaves the executor null, so scheduling depends on the thread-factory
 * constructor, which sets taskType to -1 and creates the one-thread pool that scheduleTask submits
 * to and dispose shuts down.
 */
package unnamed;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.opera.android.App;
import com.opera.android.browser.CacheTrimListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * As a Runnable: type 0 runs device registration, type 1 posts a cache trim event, and any other
 * type dispatches pending news requests that are due. As a scheduler worker: runs scheduled
 * work on its own single-thread pool.
 */
public class ScheduledTaskRunner extends Scheduler.Worker2 implements Runnable {
    public final int taskType;
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ScheduledTaskRunner(int taskType) {
        this.taskType = taskType;
        this.executor = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                DtbDeviceRegistration.a();
                return;
            case 1:
                MemoryPressureMonitor.instance.addListener(new CacheTrimListener());
                return;
            default:
                OperatingActivitiesManager prefsStore = App.operatingActivitiesManager();
                if (prefsStore.hasPermission()) {
                    // Requests are taken from the head of pendingItems and dispatched until the
                    // first one timed at or past now plus the lookahead.
                    long deadline = System.currentTimeMillis() + OperatingActivitiesManager.LOOKAHEAD_MS;
                    NewsRequest newsRequest;
                    while (true) {
                        ArrayList pending = prefsStore.pendingItems;
                        if (pending.size() <= 0) {
                            return;
                        }
                        newsRequest = (NewsRequest) pending.get(0);
                        if (newsRequest.time >= deadline) {
                            break;
                        }
                        // Each request is dispatched before it is removed from the head, so a
                        // dispatch that throws leaves it pending.
                        prefsStore.dispatchRequest(newsRequest, true);
                        pending.remove(0);
                    }
                    // Reached only through break, so newsRequest is the first request not yet due,
                    // and a TypedRunnable for it is scheduled; a list emptied by the loop returns
                    // without scheduling.
                    App.shortcuts().schedule(new TypedRunnable(newsRequest, 7));
                    return;
                }
                return;
        }
    }

    public ScheduledTaskRunner(NamedThreadFactory threadFactory) {
        this.taskType = -1;
        boolean purgeEnabled = ExecutorPools.purgeEnabled;
        // A single thread runs all submitted work in order; the purge registry below needs the
        // ScheduledThreadPoolExecutor this factory method returns.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // Register the pool so it can be purged later
        if (ExecutorPools.purgeEnabled && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            ExecutorPools.pools.put(poolExecutor, service);
        }
        executor = service;
    }

    @Override
    public final void dispose() {
        // The flag makes dispose run once; shutdownNow interrupts running work and drops queued
        // tasks.
        if (!shutdown) {
            shutdown = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit) {
        // After dispose, new work gets the DISPOSED constant instead of reaching the stopped pool.
        if (shutdown) {
            return DisposableHelper.DISPOSED;
        }
        return scheduleTask(runnable, timeUnit, null);
    }

    @Override
    public final void scheduleAction(ScheduledTaskSource.Task entry) {
        scheduleWithUnit(entry, null);
    }

    public final ScheduledTask2 scheduleTask(Runnable runnable, TimeUnit timeUnit, TaskContainer container) {
        ScheduledTask2 task = new ScheduledTask2(runnable, container);
        // With a container, the task is added first, and a refused task is returned without being
        // submitted.
        if (container != null && !container.add(task)) {
            return task;
        }
        ExecutorService executorService = executor;
        try {
            // Work is submitted at once whatever unit was passed, and the returned Future is
            // attached to the task.
            Future future = executorService.submit((Callable)task);
            task.setFuture(future);
        }
        catch (RejectedExecutionException rejectedExecutionException) {
            // On rejection, such as after shutdownNow, the task leaves its container and the error
            // goes to RxJavaPlugins, yet the task is still returned.
            if (container != null) {
                container.delete(task);
            }
            RxJavaPlugins.onError(rejectedExecutionException);
        }
        return task;
    }
}
