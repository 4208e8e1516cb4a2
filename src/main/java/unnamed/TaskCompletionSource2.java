/*
 * Completes the wrapped TaskResult once, with either a result or an exception, while holding the
 * task's lock.
 */
package unnamed;

public final class TaskCompletionSource2<TResult> {
    public final TaskResult<TResult> task = new TaskResult<>();

    public final void setException(Exception exception) {
        TaskResult<TResult> task = this.task;
        synchronized (task.lock) {
            // Only the first completion is recorded.
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                // Waiting threads are woken before listeners run; a call after completion changes
                // nothing.
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public final void setResult(TResult result) {
        TaskResult<TResult> task = this.task;
        synchronized (task.lock) {
            // Shares the complete flag with setException, so whichever runs first wins.
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
