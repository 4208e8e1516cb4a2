package unnamed;

import androidx.work.WorkManager;

import java.util.UUID;

/** Cancels one work request, and the work that depends on it, by its id. */
public final class RemoveUuidTask extends CancelWorkRunnable {
    public final WorkManager workManager;
    public final UUID id;

    public RemoveUuidTask(WorkManager workManager, UUID uuid) {
        this.workManager = workManager;
        this.id = uuid;
    }

    @Override // unnamed.CancelWorkRunnable
    public final void doWork() {
        // WorkManager cancels in one database transaction and reschedules after it commits.
        CancelWorkRunnable.cancelWorkRecursively(workManager, this.id.toString());
    }
}
