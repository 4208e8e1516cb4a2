/*
 * Wraps another TaskCallback for one running task and updates the task before forwarding each
 * event: it sets PROGRESS, stores the result and sets COMPLETE, calls fail, or calls pause. For
 * retryable tasks it gives the budget unit back to the executor on a result or an error, which
 * balances the unit taken when the task started. onStart is neither recorded nor forwarded.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final public class RunCallback implements TaskManager.TaskCallback {

    public final TaskManager.TaskExecutor taskExecutor;

    public final TaskManager.Task2
            task;

    public final TaskManager.TaskCallback callback;

    public RunCallback(TaskManager.TaskExecutor runner, TaskManager.Task2 task, TaskManager.TaskCallback callback) {
        this.taskExecutor = runner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    final public void onProgress() {
        this.task.status = TaskManager.Task2.PROGRESS;
        callback.onProgress();
    }

    @Override
    final public void onResult(@Nullable Object r) {
        TaskManager.Task2 task = this.task;
        if (task.isRetryable()) {
            taskExecutor.budget.release();
        }
        task.result = r;
        task.status = TaskManager.Task2.COMPLETE;
        callback.onResult(r);
    }

    @Override
    final public void onError(@NonNull Exception e) {
        TaskManager.Task2 task = this.task;
        if (task.isRetryable()){
            taskExecutor.budget.release();
        }
        task.fail();
        callback.onError(e);
    }

    @Override
    final public void onPause() {
        task.pause();
        callback.onPause();
    }

    @Override
    final public void onStart() {
    }
}
