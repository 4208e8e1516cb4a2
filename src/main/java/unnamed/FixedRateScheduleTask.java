package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link DelegatingScheduledFuture.FutureFactory} that is executed on a fixed-rate schedule.
 *
 * <p>
 * Wraps a runnable that is executed on a schedule by the scheduler of a {@link DelegatingScheduledExecutor}.
 */
public final class FixedRateScheduleTask implements DelegatingScheduledFuture.FutureFactory {
    public final DelegatingScheduledExecutor executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateScheduleTask(
            DelegatingScheduledExecutor executor, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    /**
     * Schedules on the executor's underlying scheduler, with each run wrapped with the completer.
     * The period is measured start to start, and a period of zero or less makes
     * scheduleAtFixedRate throw.
     */
    @Override
    public final ScheduledFuture create(DelegatingScheduledFuture.Completer completer) {
        return executor.scheduler.scheduleAtFixedRate(
                new ScheduledTaskRunnable(executor, task, completer, 0), initialDelay, period, unit);
    }
}
