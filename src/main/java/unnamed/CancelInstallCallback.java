package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The callback that the install service answers a cancel call on, with the task it completes. */
public final class CancelInstallCallback {
    public final InstallServiceClient client;
    public final TaskCompletionSource completionSource;

    public CancelInstallCallback(InstallServiceClient client, TaskCompletionSource completionSource) {
        this.client = client;
        this.completionSource = completionSource;
    }
}
