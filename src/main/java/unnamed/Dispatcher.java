package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Where a piece of work is run: each dispatcher hands tasks to its own thread. */
public interface Dispatcher {
    void dispatch(@NonNull Runnable task);

    /** Runs the task off the caller's thread, on the app's background executor. */
    static void post(@NonNull Runnable task) {
        App.backgroundExecutor.execute(task);
    }

    /** Runs tasks on the main (UI) thread. */
    Dispatcher MAIN_QUEUE = ThreadUtils::postToMainThread;

    /** Hands the task to the given dispatcher. */
    static void post(@NonNull Runnable task, @NonNull Dispatcher queue) {
        queue.dispatch(task);
    }
}
