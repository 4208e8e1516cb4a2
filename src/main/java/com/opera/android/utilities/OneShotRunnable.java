package com.opera.android.utilities;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the wrapped task on the first run() only; later calls do nothing.
 */
public final class OneShotRunnable implements Runnable {
    private final AtomicBoolean done = new AtomicBoolean();
    public final Runnable task;

    public OneShotRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (done.compareAndSet(false, true)) {
            task.run();
        }
    }
}
