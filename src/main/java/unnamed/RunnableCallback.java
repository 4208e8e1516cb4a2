/*
 * Adapts a ScheduledTask to CompletionNotifier.Listener, running the task on whatever thread calls
 * onComplete.
 */
package unnamed;

public final class RunnableCallback implements CompletionNotifier.Listener {
    public final ScheduledTask task;

    public RunnableCallback(ScheduledTask runnable) {
        this.task = runnable;
    }

    @Override
    public final void onComplete() {
        this.task.run();
    }
}
