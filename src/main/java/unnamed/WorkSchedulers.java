package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

/** Hands pending work to WorkManager's schedulers. */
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

    public static void scheduleWork(@NonNull Configuration configuration,
                                    @NonNull WorkDatabase workDatabase,
                                    @Nullable List<Scheduler> schedulers) {
        if (schedulers != null && schedulers.size() != 0) {
            WorkSpecDao workSpecDao = workDatabase.workSpecDao();
            workDatabase.beginTransaction();
            List<WorkSpec> eligibleWorkForScheduling;
            List<WorkSpec> allEligibleWorkSpecs;
            // Collect and mark the work inside one transaction; the schedulers are called after it ends.
            try {
                List<WorkSpec> eligibleWorkForSchedulingWithContentUris = null;
                // This query and its marking run only on API 24 and above. Below that, only the
                // limited query is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    eligibleWorkForSchedulingWithContentUris =
                            workSpecDao.getEligibleWorkForSchedulingWithContentUris();
                    markScheduled(workSpecDao, configuration.getClock(), eligibleWorkForSchedulingWithContentUris);
                }

                // At most the configuration's scheduler limit of specs are fetched and marked.
                eligibleWorkForScheduling =
                        workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
                markScheduled(workSpecDao, configuration.getClock(), eligibleWorkForScheduling);
                // Merged so the remote schedulers receive both sets in one array.
                if (eligibleWorkForSchedulingWithContentUris != null) {
                    eligibleWorkForScheduling.addAll(eligibleWorkForSchedulingWithContentUris);
                }
                allEligibleWorkSpecs =
                        workSpecDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
                workDatabase.setTransactionSuccessful();
            } finally {
                // endTransaction runs whether or not the block above completed. If a query throws, no scheduler
                // is called.
                workDatabase.endTransaction();
            }

            // Remote schedulers see only the marked specs, and are skipped when there are none.
            if (eligibleWorkForScheduling.size() > 0) {
                WorkSpec[] eligibleWorkArray =
                        eligibleWorkForScheduling.toArray(
                                new WorkSpec[eligibleWorkForScheduling.size()]);
                // Delegate to the remote schedulers.
                for (Scheduler scheduler : schedulers) {
                    if (scheduler.hasLimitedSchedulingSlots()) {
                        scheduler.schedule(eligibleWorkArray);
                    }
                }
            }

            // Non-remote schedulers receive all pending work, whether or not it was marked above.
            if (allEligibleWorkSpecs.size() > 0) {
                WorkSpec[] allEligibleArray =
                        allEligibleWorkSpecs.toArray(
                                new WorkSpec[allEligibleWorkSpecs.size()]);
                // Delegate to the other schedulers.
                for (Scheduler scheduler : schedulers) {
                    if (!scheduler.hasLimitedSchedulingSlots()) {
                        scheduler.schedule(allEligibleArray);
                    }
                }
            }
        }
    }
}
