/*
 * Builds threads through the platform default factory, wrapping each task in ContinuationTask and
 * numbering each thread's name from the shared counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates numbered threads that run their tasks through a {@link ContinuationTask}.
 */
public final class AwaitThreadFactory implements ThreadFactory {

    public final AtomicLong counter;

    public AwaitThreadFactory(AtomicLong counter) {
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = Executors.defaultThreadFactory().newThread(new ContinuationTask(r));
        // getAndIncrement gives each thread its own suffix. For example, with the counter at 0 the
        // name ends in executor0 and the shared counter moves to 1.
        thread.setName("awaitEvenIfOnMainThread task continuation executor" + counter.getAndIncrement());
        return thread;
    }
}
