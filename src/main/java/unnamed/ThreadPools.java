/*
 * Task executor that pairs a main-thread handler and executor with a serial background executor
 * built on the supplied service. The coroutine dispatcher wraps that same serial executor, so
 * coroutine work and executeOnTaskThread tasks share one queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ThreadPools implements TaskExecutor {
    public final SerialExecutorImpl backgroundExecutor;
    public final MainHandlerExecutor mainExecutor;
    public final Handler mainHandler;
    public final CoroutineDispatcher dispatcher;

    public ThreadPools(@NonNull ExecutorService executorService) {
        mainHandler = new Handler(Looper.getMainLooper());
        // mainExecutor keeps a reference to this object and reads mainHandler from it on each
        // execute.
        mainExecutor = new MainHandlerExecutor(this);
        // Runs one task at a time, in submission order, on threads of executorService.
        backgroundExecutor = new SerialExecutorImpl(executorService);
        dispatcher = ExecutorsKt.from(backgroundExecutor);
    }

    @Override
    @NonNull
    public final MainHandlerExecutor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    @NonNull
    public final CoroutineDispatcher getTaskCoroutineDispatcher() {
        return dispatcher;
    }

    @Override
    @NonNull
    public final SerialExecutorImpl getSerialTaskExecutor() {
        return backgroundExecutor;
    }

    @Override
    public final void executeOnTaskThread(Runnable command) {
        backgroundExecutor.execute(command);
    }
}
