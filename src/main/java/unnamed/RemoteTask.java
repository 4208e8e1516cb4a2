package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call to a bound Play service, run on that service's handler: execute() makes the call, and a call that fails
 * with an unchecked exception fails the task's completion source with it.
 */
public abstract class RemoteTask implements Runnable {
    public final TaskCompletionSource completionSource;

    public RemoteTask(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (completionSource == null) {
                throw e;
            }
            completionSource.trySetException(e);
        }
    }
}
