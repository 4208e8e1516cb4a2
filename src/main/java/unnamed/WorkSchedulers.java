package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

/** Hands pending work to the schedulers, through WorkManager's own scheduling. */
public final class WorkSchedulers {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Stamps every spec with the same current time of the clock. An empty list writes nothing.
     */
    public static void markScheduled(
            @NonNull WorkSpecDao workSpecDao,
            @NonNull Clock clock,
            @NonNull List<WorkSpec> workSpecs) {
        if (workSpecs.size() > 0) {
            long currentTimeMillis = clock.currentTimeMillis();
            for (WorkSpec workSpec : workSpecs) {
                workSpecDao.markWorkSpecScheduled(workSpec.id, currentTimeMillis);
            }
        }
    }

    /**
     * WorkManager marks the eligible work scheduled in one transaction, then gives the remote
     * schedulers the marked specs and the others all pending work. A null or empty scheduler list
     * does nothing.
     */
    public static void scheduleWork(@NonNull Configuration configuration,
                                    @NonNull WorkDatabase workDatabase,
                                    @Nullable List<Scheduler> schedulers) {
        if (schedulers != null && schedulers.size() != 0) {
            Schedulers.schedule(configuration, workDatabase, schedulers);
        }
    }
}
