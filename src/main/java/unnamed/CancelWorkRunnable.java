package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;

/**
 * A {@link Runnable} that reports whether its work succeeded or failed.
 */
public abstract class CancelWorkRunnable implements Runnable {

   /**
    * Holds the outcome of run(): success, or failure with the thrown error.
    */
   public final OperationResult mResult = new OperationResult();

    /**
     * Cancels the given work and all work that depends on it.
     *
     * @param workManagerImpl The {@link WorkManagerImpl} that holds the work
     * @param id              The work spec id
     */
    public static void cancelWorkRecursively(
            WorkManagerImpl workManagerImpl,
            String id) {

        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();

        // Cancel all dependents.
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();

        // Walks the dependents breadth-first from the given id, so every work that depends on it,
        // directly or through others, is reached.
        LinkedList<String> dependents = new LinkedList<>();
        dependents.add(id);

        while (!dependents.isEmpty()) {
            String currentId = dependents.remove();

            WorkInfo.State state = workSpecDao.getState(currentId);

            // Finished work keeps its final state, but its dependents are still visited and
            // cancelled.
            if (state != WorkInfo.State.SUCCEEDED
                    && state != WorkInfo.State.FAILED) {
                workSpecDao.setCancelledState(currentId);
            }

            dependents.addAll(dependencyDao.getDependentWorkIds(currentId));
        }

        // Mark the Worker as cancelled. The processor keeps the id as cancelled, removes its
        // worker and interrupts it (reason 1), all under its own lock (the lock, the cancelled
        // ids and the worker removal are the served Processor's private members).
        Processor processor = workManagerImpl.getProcessor();
        // Only the root id is interrupted and passed to the schedulers; dependents only have their
        // stored state changed.
        processor.stopAndCancelWork(id, 1);

        for (Scheduler scheduler : workManagerImpl.getSchedulers()) {
            scheduler.cancel(id);
        }
    }

    /**
     * Does the work defined by this {@link Runnable}.
     */
    public abstract void doWork();

    @Override
    public final void run() {
        // Catching Throwable means errors as well as exceptions end up as a Failure result instead
        // of escaping run().
        try {
            doWork();
            mResult.setState(ResultState.SUCCESS);
        } catch (Throwable throwable) {
            mResult.setState(new ResultState.State.Failure(throwable));
        }
    }
}
