package unnamed;

import android.os.Process;
import android.os.StrictMode;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A simple thread factory that names its threads with a prefix and a running number.
 * The threads also get the priority and strict mode thread policy given in the constructor.
 */
public final class NamedThreadFactory implements ThreadFactory
{
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final AtomicLong threadCount = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Policy and priority are applied inside the new thread. Setting them here would change
        // the thread that calls newThread instead.
        Thread result = defaultFactory.newThread(
                () -> {
                    StrictMode.setThreadPolicy(policy);
                    Process.setThreadPriority(priority);
                    r.run();
                });

        // The counter starts at 0 and is atomic, so concurrent calls still get distinct names,
        // e.g. "Net Thread #0".
        result.setName(namePrefix + " Thread #" + threadCount.getAndIncrement());

        return result;
    }
}
