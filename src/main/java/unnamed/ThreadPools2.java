/*
 * Holds executors shared across the process and a main-thread Handler. INSTANCE owns a fixed
 * worker pool and a single-thread serial pool. submitTask and execute send work to the worker
 * pool, and postToMain queues a Runnable on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadPools2 {
    public final static ThreadPools2 INSTANCE = new ThreadPools2();
    public final ExecutorService workerPool;
    public final ExecutorService serialPool;

    public ThreadPools2() {
        int logicalCores = Runtime.getRuntime().availableProcessors();
        // Uses the core count when it is above one and 10 threads otherwise. For example, 8 cores
        // give 8 threads and 1 core gives 10.
        workerPool = Executors.newFixedThreadPool(logicalCores > 1 ?
                logicalCores : 10);
        // Runs tasks one at a time, in the order they were submitted.
        serialPool = Executors.newSingleThreadExecutor();
    }


    /**
     * The returned Future's get() yields null once the Runnable finishes. An exception the task
     * throws comes back wrapped in ExecutionException.
     */
    public static Future submitTask(Runnable task) {
        return ThreadPools2.INSTANCE.workerPool.submit(task);
    }

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public final void execute(Runnable task) {
        // Unlike submitTask, an exception thrown here is not kept in a Future and reaches the
        // worker thread instead.
        workerPool.execute(task);
    }
}
