/*
 * Holds a task and its timing, and on each schedule call starts it on the scheduler's executor
 * with a fixed delay. The delay runs from the end of one run to the start of the next.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledRunnableFactory implements TaskScheduler.FutureFactory {
    public final ExecutorScheduler scheduler;
    public final Runnable task;

    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledRunnableFactory(ExecutorScheduler scheduler,
            Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        this.scheduler = scheduler;
        task = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(TaskScheduler.Callback notifier) {
        ExecutorScheduler sched = this.scheduler;
        // Each call wraps the task anew with the scheduler and callback notifier, so every
        // returned future has its own wrapper.
        ReadingSaveRunnable readingSaveRunnable = new ReadingSaveRunnable(sched, this.task, notifier, 0);
        long period = this.period;
        TimeUnit timeUnit = this.unit;
        return sched.executor.scheduleWithFixedDelay(readingSaveRunnable, this.initialDelay, period, timeUnit);
    }
}
