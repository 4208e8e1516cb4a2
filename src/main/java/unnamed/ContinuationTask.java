/*
 * Adapts a plain Runnable to the BackgroundPriorityRunnable base by running it from onRun.
 */
package unnamed;

/**
 * Runs the wrapped {@link Runnable}.
 */
public final class ContinuationTask extends com.google.firebase.crashlytics.internal.common.BackgroundPriorityRunnable {
    public final Runnable runnable;

    public ContinuationTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onRun() {
        // Exceptions thrown by the wrapped task are not caught here.
        runnable.run();
    }
}
