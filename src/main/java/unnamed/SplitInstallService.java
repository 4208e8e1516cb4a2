package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/** The split-install service's requests, as its binder proxy (SplitInstallServiceProxy) sends them. */
public interface SplitInstallService {
    void sendSessionRequest(String packageName, int sessionId, Bundle options, SessionCallbackBinder callback)
            throws RemoteException;

    void sendModuleRequest(String packageName, ArrayList modules, Bundle options, ModuleCallbackBinder callback)
            throws RemoteException;
}
