/*
 * Holds process-wide settings for job scheduling: a debug flag, a timeout, a clock, the executor
 * jobs run on, and a per-API enable switch. The fields are static and volatile, so a change made
 * on one thread is seen by the others. isEnabled combines the local switch with the library's own
 * API check.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobApi;
import com.evernote.android.job.util.Clock;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobConfig  {
    public static volatile boolean debugMode = false;
    /**
     * Defaults to 3000 ms, i.e. three seconds.
     */
    public static volatile long timeoutMillis = 3000L;
    public static volatile Clock jobCreator = Clock.DEFAULT;
    public static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        public final AtomicInteger threadCount;

        {
            this.threadCount = new AtomicInteger();
        }

        @Override
        public final Thread newThread(@NonNull Runnable runnable) {
            // The counter starts at 0 and is incremented first, so threads are named AndroidJob-1,
            // AndroidJob-2 and so on.
            Thread thread = new Thread(runnable, "AndroidJob-" + this.threadCount.incrementAndGet());
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority here.
            if (thread.isDaemon())
                thread.setDaemon(false);
            if (thread.getPriority() != Thread.NORM_PRIORITY)
                thread.setPriority(Thread.NORM_PRIORITY);

            return thread;
        }

    });
    public static volatile ExecutorService currentExecutor;
     public static final EnumMap<JobApi, Boolean> enabledMap;

    static {
        JobConfig.currentExecutor = executor;
        // Every JobApi starts enabled. isEnabled unboxes the stored value, so it throws if an
        // entry is removed or set to null.
        enabledMap = new EnumMap(JobApi.class);
        for (JobApi jobType : JobApi.values())
            enabledMap.put(jobType, true);
    }

    /** Whether the job library (android-job) may schedule through this API. */
    public static boolean isEnabled(@NonNull JobApi jobType) {
        // Both must be true, so the local map alone cannot enable an API that the library
        // disables.
        return enabledMap.get(jobType) && com.evernote.android.job.JobConfig.isApiEnabled(jobType);
    }
}
