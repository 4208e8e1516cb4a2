package com.opera.android;

/**
 * Runs a task for the count-limited executor and then tells it that one running task finished,
 * so it can start the next queued one.
 */
public final class FinishingRunnable implements Runnable {
    public final App.ConcurrentCountLimitedExecutor executor;
    public final Runnable task;

    public FinishingRunnable(App.ConcurrentCountLimitedExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executor.onTaskFinished(1);
        }
    }
}
