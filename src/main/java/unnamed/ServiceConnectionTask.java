/*
 * Runs once a remote service's binder arrives: it converts the binder to the service interface,
 * stores it, links the service's death recipient, ends the binding-in-progress state and runs the
 * tasks queued while binding.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceConnectionTask extends BinderCallback {
    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceConnectionTask(ServiceConnectionImpl serviceConnectionImpl, IBinder iBinder) {
        this.connection = serviceConnectionImpl;
        this.binder = iBinder;
    }

    @Override // unnamed.BinderCallback
    public final void execute() {
        ServiceConnectionImpl serviceConnectionImpl = this.connection;
        IInterface serviceInterface = (IInterface) serviceConnectionImpl.service.binderConverter.asInterface(this.binder);
        RemoteService remoteService = serviceConnectionImpl.service;
        remoteService.serviceInterface = serviceInterface;
        ServiceLogger logger = remoteService.logger;
        logger.debug("linkToDeath");
        try {
            // A RemoteException here is only logged; the interface stays set and queued tasks
            // still run.
            remoteService.serviceInterface.asBinder().linkToDeath(remoteService.deathRecipient, 0);
        } catch (RemoteException e) {
            logger.error(e, "linkToDeath failed");
        }
        remoteService.bindingInProgress = false;
        // Queued tasks run in insertion order on the calling thread, and the list is cleared only
        // after all of them have run.
        for (Runnable runnable : (ArrayList<Runnable>) remoteService.pendingTasks) {
            runnable.run();
        }
        remoteService.pendingTasks.clear();
    }
}
