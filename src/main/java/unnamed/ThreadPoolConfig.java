package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadPoolConfig {

    public static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();

    /**
     * Both sizes follow the CPU count. For example, 4 cores give a core size of 5 and a maximum of
     * 9.
     */
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    static {
        // Get the number of available cores on the device
        int availableProcessors = Runtime.getRuntime().availableProcessors();

        // Core pool size = CPU cores + 1
        CORE_POOL_SIZE = availableProcessors + 1;

        // Maximum pool size = CPU cores * 2 + 1
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }

    /**
     * Posts every runnable to the main looper, so tasks run on the UI thread in post order and
     * never inline, even when called from the main thread.
     */
    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

}
