package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduler worker with a thread of its own; disposing it shuts the thread down.
 */
public final class ScheduledTaskRunner2 extends Scheduler.Worker2 {
    @NonNull
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean disposed;

    @Override
    public final Disposable scheduleWithUnit(final Runnable runnable, TimeUnit timeUnit) {
        if (disposed) {
            return this;
        }
        final ScheduledFuture<?> future = executor.schedule(runnable, 0L, timeUnit);
        return new Disposable() {
            @Override
            public void dispose() {
                future.cancel(true);
            }
        };
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }
}
