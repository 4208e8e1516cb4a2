package com.opera.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Runs tasks on the main thread once the app meets the conditions they ask for: IDLE waits until the
 * main thread has nothing else to do, READY until the application has finished its start.
 */
public final class TaskScheduler {

    /** A set of conditions; with() adds more. */
    public static final class Conditions {
        final int flags;

        Conditions(int flags) {
            this.flags = flags;
        }

        @NonNull
        public Conditions with(@NonNull Conditions other) {
            return new Conditions(flags | other.flags);
        }

        boolean has(@NonNull Conditions other) {
            return (flags & other.flags) == other.flags;
        }
    }

    public static final Conditions NO_CONDITIONS = new Conditions(0);
    public static final Conditions IDLE_CONDITION = new Conditions(1);
    public static final Conditions READY_CONDITION = new Conditions(2);
    /** What plain background work waits for: nothing but its turn on the main thread. */
    public static final Conditions defaultQueue = NO_CONDITIONS;
    public static final Conditions defaultPriority = defaultQueue;

    private static final long READY_RECHECK_MILLIS = 100;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void schedule(@NonNull Runnable task, @NonNull Conditions conditions) {
        MAIN.post(() -> runWhenMet(task, conditions));
    }

    private static void runWhenMet(@NonNull Runnable task, @NonNull Conditions conditions) {
        if (conditions.has(READY_CONDITION) && !App.initialized.get()) {
            MAIN.postDelayed(() -> runWhenMet(task, conditions), READY_RECHECK_MILLIS);
            return;
        }
        if (conditions.has(IDLE_CONDITION)) {
            Looper.myQueue().addIdleHandler(() -> {
                task.run();
                return false;
            });
            return;
        }
        task.run();
    }
}
