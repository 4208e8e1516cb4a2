package unnamed;

import androidx.room.RoomDatabase;

import java.util.UUID;

public final class RemoveUuidTask extends CancelWorkRunnable {
    public final WorkManagerImpl workManager;
    public final UUID id;

    public RemoveUuidTask(WorkManagerImpl workManagerImpl, UUID uuid) {
        this.workManager = workManagerImpl;
        this.id = uuid;
    }

    @Override // unnamed.CancelWorkRunnable
    public final void runInternal() {
        WorkManagerImpl workManagerImpl = this.workManager;
        RoomDatabase appDatabase = workManagerImpl.workDatabase;
        // Cancelling runs inside one database transaction, so its changes commit together or not
        // at all.
        appDatabase.beginTransaction();
        try {
            CancelWorkRunnable.cancel(workManagerImpl, this.id.toString());
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
        // Rescheduling runs only after the transaction has ended, so schedulers see the committed
        // state.
        WorkSchedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers);
    }
}
