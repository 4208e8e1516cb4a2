package unnamed;

import androidx.work.Logger;

import androidx.work.impl.WorkDatabase;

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
     * @param workManagerImpl The {@link WorkRuntime} that holds the work
     * @param id              The work spec id
     */
    public static void cancelWorkRecursively(
            WorkRuntime workManagerImpl,
            String id) {

        WorkDatabase workDatabase = workManagerImpl.database;

        // Cancel all dependents.
        WorkSpecStore workSpecDao = workDatabase.A();
        WorkDependencyStore dependencyDao = workDatabase.v();

        // Walks the dependents breadth-first from the given id, so every work that depends on it,
        // directly or through others, is reached.
        LinkedList<String> dependents = new LinkedList<>();
        dependents.add(id);

        while (!dependents.isEmpty()) {
            String currentId = dependents.remove();

            WorkInfoModel.State state = workSpecDao.getState(currentId);

            // Finished work keeps its final state, but its dependents are still visited and
            // cancelled.
            if (state != WorkInfoModel.State.SUCCEEDED
                    && state != WorkInfoModel.State.FAILED) {
                workSpecDao.setCancelled(currentId);
            }

            dependents.addAll(dependencyDao.getDependents(currentId));
        }

        // Mark the Worker as cancelled.
        WorkProcessor processor = workManagerImpl.processor;
        WorkerRunner workSpecInfo;
        synchronized (processor.lock) {
            Logger.get();
            processor.cancelledIds.add(id);
            workSpecInfo = processor.removeWorker(id);
        }
        // Only the root id is interrupted and passed to the schedulers; dependents only have their
        // stored state changed. The interrupt runs outside the processor lock.
        WorkProcessor.interrupt(workSpecInfo, 1);

        for (WorkScheduler scheduler : workManagerImpl.schedulers) {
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
