/*
 * Completes the task source from a service result bundle. An error code of 0 sets a null result.
 * Any other code, including a missing one read as -2, fails the task with ServiceErrorException
 * carrying that code.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task according to the error code of a result bundle.
 */
public final class TaskBundleCallback
    extends BundleResultCallback {

  public TaskBundleCallback(ServiceClient client, ServiceRequest request, TaskCompletionSource channel) {
    super(client, request, channel);
  }

  @Override
  public final void zzb(Bundle bundle) throws RemoteException {
    super.zzb(bundle);
    if (bundle.getInt("error.code", -2) != 0) {
      taskSource.trySetException(new ServiceErrorException(bundle.getInt("error.code", -2)));
    } else {
      taskSource.trySetResult(null);
    }
  }
}
