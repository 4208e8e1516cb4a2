package unnamed;

/**
 * Runs a task-completion step on the executor it was posted to. kind 1: a CompletionListener's
 * task succeeded, so its blocking result is released.
 */
public final class TaskSwitchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final TaskResult task;

    public TaskSwitchRunnable(int kind, Object owner, TaskResult task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            CompletionListener<?> listener = (CompletionListener<?>) owner;
            synchronized (listener.lock) {
                listener.listener.mLatch.countDown();
            }
        }
    }
}
