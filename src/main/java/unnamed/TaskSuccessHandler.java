/*
 * A SuccessContinuation that, for a non-null FetchResult, runs the controller's beforeSend step,
 * sends reports through its reportSender with the settings identifier, and then completes
 * sendCompletion; a null result skips all of this. Both paths return an already-completed task
 * holding null, so the chained work only waits on what ran here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskSuccessHandler implements SuccessContinuation {
    public final ReportController.SendContinuation owner;

    public TaskSuccessHandler(ReportController.SendContinuation owner) {
        this.owner = owner;
    }

    @Override
    @NonNull
    public final Task then(@Nullable Object result) throws Exception {
        Task task;
        if (((FetchResult) result) == null) {
            task = Tasks.forResult(null);
        }
        else {
            ReportController.SendContinuation continuation = this.owner;
            ReportController.beforeSend(continuation.outer);
            ReportController controller = continuation.outer;
            controller.reportSender.send(null, controller.settings.identifier);
            controller.sendCompletion.trySetResult(null);
            task = Tasks.forResult(null);
        }
        return task;
    }
}
