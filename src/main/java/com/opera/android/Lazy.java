package com.opera.android;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ValueProvider;

/**
 * A value that is created on the first get() and kept from then on. Creation happens once even
 * when several threads ask at the same time. The static helpers create the value on a background
 * thread ahead of its first use and then run a callback on the main thread.
 */
public abstract class Lazy<T> {
    private final Object lock = new Object();
    private volatile boolean created;
    private T value;

    /** Makes the value; called at most once. */
    public abstract T create();

    public final T get() {
        if (!created) {
            synchronized (lock) {
                if (!created) {
                    value = create();
                    created = true;
                }
            }
        }
        return value;
    }

    public final boolean isCreated() {
        return created;
    }

    public final boolean isInitialized() {
        return created;
    }

    public final boolean hasValue() {
        return created && value != null;
    }

    @NonNull
    public static <T> Lazy<T> of(@NonNull ValueProvider<T> provider) {
        return new LazyFromSupplier<>(provider);
    }

    @NonNull
    public static <T> Lazy<T> create(@NonNull ValueProvider<T> provider) {
        return of(provider);
    }

    @NonNull
    public static <T> Lazy<T> from(@NonNull ValueProvider<T> provider) {
        return of(provider);
    }

    /**
     * Creates the value on a background thread; then, if a callback is given, runs it on the main
     * thread.
     */
    public static void load(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            lazy.get();
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback);
            }
        });
    }

    public static void preload(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void initialize(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void init(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void prepare(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void register(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void scheduleInit(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    public static void subscribe(@NonNull Lazy<?> lazy, @Nullable Runnable callback) {
        load(lazy, callback);
    }

    /** A lazy value made by a provider. */
    public static class LazyFromSupplier<T> extends Lazy<T> {
        @NonNull
        public final ValueProvider<T> provider;

        public LazyFromSupplier(@NonNull ValueProvider<T> provider) {
            this.provider = provider;
        }

        @Override
        public T create() {
            return provider.get();
        }
    }
}
