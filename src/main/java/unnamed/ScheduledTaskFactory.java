/*
 * Resolver that, once it is given a completer, schedules its stored task on the delegating
 * executor's scheduler, using the delay and time unit fixed at construction.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements DelegatingScheduledFuture.Resolver {

    public final DelegatingScheduledExecutorService executor;

    public final Runnable task;

    public final long delay;

    public final TimeUnit unit;

    public ScheduledTaskFactory(DelegatingScheduledExecutorService executor, Runnable task, long delay, TimeUnit timeunit) {
        this.executor = executor;
        this.task = task;
        this.delay = delay;
        this.unit = timeunit;
    }

    @Override
    public final ScheduledFuture addCompleter(DelegatingScheduledFuture.Completer action) {
        // Each call wraps the task and the completer in a new ScheduledRunTask and schedules it,
        // so calling twice schedules the task twice.
        ScheduledRunTask runnable = new ScheduledRunTask(this.executor, this.task, action, 0);
        return this.executor.scheduler.schedule(runnable, this.delay, this.unit);
    }
}
