// Stand-in for WorkManager's WorkConstraintsTracker (androidx.work.impl.constraints): the served one (work-runtime
// 2.10.0) is made from constraint controllers or trackers, not from the task executor that the app's copy of the
// constraints command handler (ConstraintsCommandHandler) makes it with. It keeps the executor its tracking runs on.
package unnamed;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ConstraintsTracker {
    @NonNull
    public final TaskExecutor taskExecutor;

    public ConstraintsTracker(@NonNull TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
