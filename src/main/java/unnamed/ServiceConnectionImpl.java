/*
 * Logs each connect and disconnect callback of a RemoteService binding and moves the follow-up
 * onto the service's own handler: a connection posts a ServiceConnectionTask carrying the binder,
 * and a disconnection posts a BinderDeathHandler, so only logging runs on the calling thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final RemoteService service;

    public ServiceConnectionImpl(RemoteService remoteService) {
        this.service = remoteService;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        RemoteService remoteService = this.service;
        remoteService.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        remoteService.getHandler().post(new ServiceConnectionTask(this, iBinder));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        RemoteService remoteService = this.service;
        remoteService.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        remoteService.getHandler().post(new BinderDeathHandler(this));
    }
}
