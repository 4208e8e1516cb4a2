// Stand-in for Play Core's In-App Review request task.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request to the In-App Review service, queued on its connection until the service is bound. */
public abstract class ReviewRequestTask extends RemoteTask {
    public ReviewRequestTask(TaskCompletionSource completionSource) {
        super(completionSource);
    }
}
