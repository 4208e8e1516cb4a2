/*
 * Runs completeUpdate on the bound app update service for the service's own package, with a
 * callback that settles taskSource. If the remote call throws RemoteException, it logs the action
 * and fails taskSource with a RuntimeException that wraps the error.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompleteUpdateTask extends RemoteTask {
    public final AppUpdateService updateManager;
    public final TaskCompletionSource taskSource;
    public final String action;

    public CompleteUpdateTask(TaskCompletionSource parentSource, TaskCompletionSource source, String action, AppUpdateService service) {
        // parentSource goes to RemoteTask; only source is completed by this task.
        super(parentSource);
        this.updateManager = service;
        this.taskSource = source;
        this.action = action;
    }

    @Override
    public final void execute() {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        AppUpdateService service = this.updateManager;
        try {
            service.remoteConnection.binderService.completeUpdate(service.packageName, AppUpdateService.createOptions(), new CompleteUpdateCallback(service, new NamedLogger("OnCompleteUpdateCallback"), taskCompletionSource));
        } catch (RemoteException e) {
            AppUpdateService.logger.error(e, "completeUpdate(%s)", this.action);
            taskCompletionSource.trySetException(new RuntimeException(e));
        }
    }
}
