package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

/**
 * One main-thread Handler and one background executor; plain execute() always goes to the
 * background executor.
 */
public final class ThreadPools implements ExecutorProvider {
    public final BackgroundExecutor backgroundExecutor;
    public final MainHandlerExecutor mainExecutor;
    public final Handler mainHandler;
    public final ExecutorDispatcher dispatcher;

    public ThreadPools(@NonNull ExecutorService executorService) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Passes this before construction ends; MainHandlerExecutor reads mainHandler only when it
        // executes.
        mainExecutor = new MainHandlerExecutor(this);
        backgroundExecutor = new BackgroundExecutor(executorService);
        // The dispatcher wraps the same background executor, so both share its threads.
        dispatcher = DispatcherFactory.fromExecutor(backgroundExecutor);
    }

    @Override
    @NonNull
    public final MainHandlerExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    @NonNull
    public final ExecutorDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    @NonNull
    public final BackgroundExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @Override
    public final void execute(Runnable command) {
        backgroundExecutor.execute(command);
    }
}
