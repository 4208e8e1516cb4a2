/*
 * Remote task that asks a bound install service to cancel one install session. It passes the
 * client's package name and a bundle with a version code. The completion source is settled through
 * a cancel callback or, on a remote failure, with an exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InstallCancelTask extends RemoteTask {
    public final TaskCompletionSource completionSource;
    public final InstallServiceClient manager;
    public final int sessionId;

    public InstallCancelTask(InstallServiceClient client, TaskCompletionSource taskCompletionSource, int sessionId, TaskCompletionSource completionSource) {
        super(taskCompletionSource);
        this.manager = client;
        this.sessionId = sessionId;
        this.completionSource = completionSource;
    }

    @Override
    public final void execute() {
        int sessionId = this.sessionId;
        TaskCompletionSource completionSource = this.completionSource;
        // The service is read from the client's current connection when execute runs, not when the
        // task is constructed.
        InstallServiceClient client = this.manager;
        try {
            InstallService service = client.connection.service;
            String packageName = client.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("playcore_version_code", 11004);
            service.cancelInstall(packageName, sessionId, bundle, new CancelInstallCallback(client, completionSource));
        } catch (RemoteException e) {
            InstallServiceClient.logger.error(e, "cancelInstall(%d)", Integer.valueOf(sessionId));
            // The RemoteException is wrapped in a RuntimeException; trySetException leaves a
            // source that is already settled unchanged.
            completionSource.trySetException(new RuntimeException(e));
        }
    }
}
