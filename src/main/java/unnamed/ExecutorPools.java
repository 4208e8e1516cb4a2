package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The thread pools of the scheduler workers, registered so that their cancelled tasks can be
 * purged; purging is on unless the "rx2.purge-enabled" system property says false.
 */
public final class ExecutorPools {
    public static final boolean purgeEnabled = Boolean.parseBoolean(System.getProperty("rx2.purge-enabled", "true"));
    public static final Map<ScheduledThreadPoolExecutor, ScheduledExecutorService> pools = new ConcurrentHashMap<>();

    private ExecutorPools() {
    }
}
