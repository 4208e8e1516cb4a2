package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {

    public final WorkTaskExecutor taskExecutor;
    public final WorkClock clock;
    public final WorkSpecDao workSpecDao;

    static {
        Logger2.createTag("WMFgUpdater");
    }

    @SuppressLint("LambdaLast")
    public WorkProgressUpdater(
            @NonNull WorkDatabase workDatabase,
            @NonNull WorkTaskExecutor taskExecutor,
            @NonNull WorkClock clock) {
        this.taskExecutor = taskExecutor;
        this.clock = clock;
        // The WorkSpec DAO is fetched once from the database here; the executor and clock are kept
        // as given.
        this.workSpecDao = workDatabase.workSpecDao();
    }

}
