package unnamed;

import androidx.annotation.NonNull;
import androidx.work.Operation;
import androidx.work.WorkManager;

import java.util.UUID;

/**
 * A {@link Runnable} that reports whether its work succeeded or failed.
 */
public abstract class CancelWorkRunnable implements Runnable {

   /**
    * Holds the outcome of run(): in progress, success, or failure with the thrown error.
    */
   public volatile Operation.State mResult = Operation.IN_PROGRESS;

    /**
     * Cancels the given work and all work that depends on it. WorkManager marks the unfinished
     * ones cancelled, stops a running worker and tells its schedulers.
     *
     * @param workManager The {@link WorkManager} that holds the work
     * @param id          The work spec id
     */
    public static void cancelWorkRecursively(
            @NonNull WorkManager workManager,
            @NonNull String id) {
        workManager.cancelWorkById(UUID.fromString(id));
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
            mResult = Operation.SUCCESS;
        } catch (Throwable throwable) {
            mResult = new Operation.State.FAILURE(throwable);
        }
    }
}
