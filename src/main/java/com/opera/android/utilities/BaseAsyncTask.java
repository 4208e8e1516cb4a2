package com.opera.android.utilities;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task whose work runs on an executor and whose result is delivered on the main thread:
 * onPostExecute after the work, or onCancelled once the task was cancelled. {@link #future} is the
 * running work, which callers can query for cancellation.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    public final FutureTask<Result> future;
    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean delivered = new AtomicBoolean();
    private volatile Params[] params;

    public BaseAsyncTask() {
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (CancellationException | InterruptedException e) {
                    // Delivered as cancelled below, with no result.
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                }
                deliver(result);
            }
        };
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    @SafeVarargs
    @NonNull
    public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(@NonNull Executor executor, Params... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        this.params = params;
        executor.execute(future);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return future.isCancelled();
    }

    private void deliver(final Result result) {
        if (!delivered.compareAndSet(false, true)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            }
        });
    }
}
