package unnamed;

import androidx.work.Logger;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkSchedulers {

    public static final int DEFAULT_FLAG = 0;

    static {
        Logger.tagWithPrefix("Schedulers");
    }

    /**
     * Stamps every spec with the same current time. An empty list writes nothing.
     */
    public static void markScheduled(
            WorkSpecDao workSpecDao,
            WorkClock policy,
            List<WorkSpec> workSpecs) {
        if (workSpecs.size() > 0) {
            // policy is only null-checked. The time comes from System.currentTimeMillis.
            policy.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            for (WorkSpec workSpec : workSpecs) {
                workSpecDao.updateNextScheduleTime(currentTimeMillis, workSpec.id);
            }
        }
    }

    public static void scheduleWork(@NonNull androidx.work.a configuration,
                                    @NonNull WorkDatabase workDatabase,
                                    @Nullable List<Scheduler> schedulers) {
        // A null or empty scheduler list returns before touching the database.
        if (schedulers != null && schedulers.size() != 0) {
            WorkSpecDao workSpecDao = workDatabase.A();
            workDatabase.c();
            List<WorkSpec> eligibleWorkForScheduling;
            List<WorkSpec> allEligibleWorkSpecs;
            // Collect and mark the work inside one transaction; the schedulers are called after it ends.
            try {
                ArrayList<WorkSpec> eligibleWorkForSchedulingWithContentUris = null;
                // This query and its marking run only on API 24 and above. Below that, only the
                // limited query is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    eligibleWorkForSchedulingWithContentUris =
                            workSpecDao.getCompletedWork();
                    markScheduled(workSpecDao, configuration.c, eligibleWorkForSchedulingWithContentUris);
                }

                // At most configuration.j specs are fetched and marked.
                eligibleWorkForScheduling =
                        workSpecDao.getWorkSpecsByLimit(configuration.j);
                markScheduled(workSpecDao, configuration.c, eligibleWorkForScheduling);
                // Merged so the remote schedulers receive both sets in one array.
                if (eligibleWorkForSchedulingWithContentUris != null) {
                    eligibleWorkForScheduling.addAll(eligibleWorkForSchedulingWithContentUris);
                }
                allEligibleWorkSpecs =
                        workSpecDao.getAllPendingWork();
                workDatabase.t();
            } finally {
                // p runs whether or not the block above completed. If a query throws, no scheduler
                // is called.
                workDatabase.p();
            }

            // Remote schedulers see only the marked specs, and are skipped when there are none.
            if (eligibleWorkForScheduling.size() > 0) {
                WorkSpec[] eligibleWorkArray =
                        eligibleWorkForScheduling.toArray(
                                new WorkSpec[eligibleWorkForScheduling.size()]);
                // Delegate to the remote schedulers.
                for (Scheduler scheduler : schedulers) {
                    if (scheduler.isRemote()) {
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
                    if (!scheduler.isRemote()) {
                        scheduler.schedule(allEligibleArray);
                    }
                }
            }
        }
    }
}
