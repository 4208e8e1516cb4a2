/*
 * Holds process-wide static state: a lazily built Executor, a DeferredRunner, two timestamps, and
 * the Range value type. The static initializer sets these up once, when the class loads.
 */
package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

import unnamed.DeferredRunner;
import unnamed.ExecutorSupplier;

public final class BackgroundExecutor {
    @NonNull
    public static final Lazy<Executor> executor;
    @NonNull
    public static final DeferredRunner lock;
    public static long lastRequestTime;
    public static long lastUpdateTime;

    /**
     * Immutable record of a flag, an optional label, and a start and end time.
     */
    public static final class Range {
        public final boolean flag;
        public final long startTime;
        public final long endTime;
        @Nullable
        public final String label;

        public Range(boolean flag, @Nullable String label, long startTime, long endTime) {
            this.label = label;
            this.flag = flag;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    static {
        lock = new DeferredRunner();
        ExecutorSupplier executorSupplier = new ExecutorSupplier(0);
        // The Executor is built from ExecutorSupplier(0) on first access through the Lazy wrapper,
        // not at class load.
        executor = new Lazy.LazyFromSupplier<>(executorSupplier);
        // lastRequestTime starts at -1, while lastUpdateTime keeps the default 0.
        lastRequestTime = -1L;
    }
}
