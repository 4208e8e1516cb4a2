// Stand-in for Play Core's In-App Review client request task.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request of a BoundServiceClient, run on its In-App Review connection once the service is bound. */
public abstract class ClientTask extends ReviewRequestTask {
    public ClientTask(TaskCompletionSource completionSource) {
        super(completionSource);
    }
}
