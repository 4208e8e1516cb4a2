/*
 * Runs the cancellation of the given id inside one WorkDatabase transaction, then asks the
 * configured schedulers to schedule work again.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

/** Cancels one work request, and the work that depends on it, by its id. */
public final class RemoveUuidTask extends CancelWorkRunnable {
    public final WorkManagerImpl workManager;
    public final UUID id;

    public RemoveUuidTask(WorkManagerImpl workManagerImpl, UUID uuid) {
        this.workManager = workManagerImpl;
        this.id = uuid;
    }

    @Override // unnamed.CancelWorkRunnable
    public final void doWork() {
        WorkManagerImpl workManagerImpl = this.workManager;
        WorkDatabase appDatabase = workManagerImpl.getWorkDatabase();
        // Only a cancellation that finishes without an exception is marked successful;
        // endTransaction in the finally block then commits it, or rolls it back on failure.
        appDatabase.beginTransaction();
        try {
            CancelWorkRunnable.cancelWorkRecursively(workManagerImpl, this.id.toString());
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
        // Runs only after the transaction has ended, and is skipped when the cancellation threw.
        WorkSchedulers.scheduleWork(workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
    }
}
