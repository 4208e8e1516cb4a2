package com.opera.android.utilities;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

import unnamed.ValueConsumer3;
import unnamed.ValueProvider;

/**
 * Gets a value off the main thread and hands it to a consumer on the main thread. When the work
 * fails or the task is cancelled, the fallback runs on the main thread instead, if one is given.
 */
public final class SimpleAsyncTask extends BaseAsyncTask<Object, Object, Object> {
    @NonNull
    private final ValueProvider provider;
    @NonNull
    private final ValueConsumer3 consumer;
    @Nullable
    private final Runnable fallback;
    private volatile boolean failed;

    private SimpleAsyncTask(@NonNull ValueProvider provider, @NonNull ValueConsumer3 consumer, @Nullable Runnable fallback) {
        this.provider = provider;
        this.consumer = consumer;
        this.fallback = fallback;
    }

    @NonNull
    public static SimpleAsyncTask execute(@NonNull ValueProvider provider, @NonNull ValueConsumer3 consumer) {
        return execute(AsyncTask.THREAD_POOL_EXECUTOR, provider, consumer, null);
    }

    @NonNull
    public static SimpleAsyncTask execute(@NonNull Executor executor, @NonNull ValueProvider provider,
            @NonNull ValueConsumer3 consumer, @Nullable Runnable fallback) {
        SimpleAsyncTask task = new SimpleAsyncTask(provider, consumer, fallback);
        task.executeOnExecutor(executor);
        return task;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            return provider.get();
        } catch (RuntimeException e) {
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (failed && fallback != null) {
            fallback.run();
        } else {
            consumer.accept(result);
        }
    }

    @Override
    protected void onCancelled(Object result) {
        if (fallback != null) {
            fallback.run();
        }
    }
}
