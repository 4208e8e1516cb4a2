package com.opera.android;

import androidx.annotation.NonNull;

/** The start-point scheduler under the name the startup pages use; the work is EntityDeletionAdapter's. */
public final class Scheduler {
    public static final EntityDeletionAdapter.Flags BREAM_LOADED = EntityDeletionAdapter.BREAM_LOADED;
    public static final EntityDeletionAdapter.Flags DECOMPRESS_FAILED = EntityDeletionAdapter.DECOMPRESS_FAILED;

    private Scheduler() {
    }

    public static void schedule(@NonNull Runnable task, @NonNull EntityDeletionAdapter.Flags flags) {
        EntityDeletionAdapter.schedule(task, flags);
    }

    public static void cancel(@NonNull Runnable task) {
        EntityDeletionAdapter.cancel(task);
    }

    public static boolean isReached(@NonNull EntityDeletionAdapter.Flags flags) {
        return EntityDeletionAdapter.isReached(flags);
    }
}
