/*
 * One shared executor that runs layout tasks on at most one thread, starting with the most recent
 * task. With 0 core threads and 1 maximum thread, a worker starts on demand and stops after 60
 * seconds idle. The queue pushes each task to its head, e.g. A, B, C submitted while busy run as
 * C, B, A.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LayoutExecutors
{
    /** Queue that runs the most recently submitted task first. */
    public static final class TaskQueue extends LinkedBlockingDeque
    {

        @Override
        public final boolean add(@NonNull Object task)
        {
            // ThreadPoolExecutor queues tasks through offer, and both entry points push to the
            // head.
            return super.offerFirst((Runnable)task);
        }

        @Override
        public final boolean offer(@NonNull Object task)
        {
            return super.offerFirst((Runnable)task);
        }
    }

    @NonNull
    public static final ExecutorService EXECUTOR = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(
                    0,
                    1,
                    60L,
                    TimeUnit.SECONDS,
                    new TaskQueue(),
                    App.newThreadFactory("LayoutExecutor")
            )
    );
}
