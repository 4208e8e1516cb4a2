/*
 * Forwards a successful TaskResult to the main-thread executor by posting a TaskSwitchRunnable
 * built from the constant 1, this listener and the task. An unsuccessful task is dropped without
 * any callback.
 */
package unnamed;

public final class CompletionListener<TResult> implements TaskResult.CompleteListener<TResult> {
    public final Object lock = new Object();
    public final TaskUtils.BlockingResult listener;
    public final ThreadPoolConfig.MainThreadExecutor executor;

    public CompletionListener(
            ThreadPoolConfig.MainThreadExecutor executor,
            TaskUtils.BlockingResult listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(TaskResult<TResult> task) {
        if (task.isSuccessful()) {
            executor.execute(new TaskSwitchRunnable(1, this, task));
        }
    }
}
