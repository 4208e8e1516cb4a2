package com.opera.android.utilities;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs AsyncTasks on a given executor, or on the shared pool of AsyncTask when none is named.
 */
public final class AsyncTaskExecutor {
    private AsyncTaskExecutor() {
    }

    @SafeVarargs
    public static <P> void execute(@NonNull AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P> void execute(@NonNull Executor executor, @NonNull AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(executor, params);
    }

    /** Like execute, but answers false instead of throwing when the executor refuses the task. */
    @SafeVarargs
    public static <P> boolean tryExecute(@NonNull Executor executor, @NonNull AsyncTask<P, ?, ?> task, P... params) {
        try {
            task.executeOnExecutor(executor, params);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
