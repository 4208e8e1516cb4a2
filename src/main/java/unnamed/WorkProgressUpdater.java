/*
 * Gathers a task executor, a clock and the WorkSpecDao from the given WorkManager database, kept
 * as final fields for callers to use. The constructor fetches the DAO once, so each instance stays
 * bound to that one database.
 */
package unnamed;

import androidx.work.Logger;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.work.Clock;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater {

    public final TaskExecutor taskExecutor;
    public final Clock clock;
    public final WorkSpecDao workSpecDao;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    @SuppressLint("LambdaLast")
    public WorkProgressUpdater(
            @NonNull WorkDatabase workDatabase,
            @NonNull TaskExecutor taskExecutor,
            @NonNull Clock clock) {
        this.taskExecutor = taskExecutor;
        this.clock = clock;
        this.workSpecDao = workDatabase.workSpecDao();
    }

}
