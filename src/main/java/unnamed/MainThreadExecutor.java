package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs work on the main looper in post order and never inline, like ThreadPoolConfig.MainThreadExecutor;
 * post is the shared static form.
 */
public final class MainThreadExecutor implements Executor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(@NonNull Runnable task) {
        HANDLER.post(task);
    }

    @Override
    public void execute(@NonNull Runnable task) {
        post(task);
    }
}
