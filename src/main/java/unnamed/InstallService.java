package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The split install service's binder interface, as the Play Store hands it on binding. */
public interface InstallService extends IInterface {
    void cancelInstall(String packageName, int sessionId, Bundle options, CancelInstallCallback callback) throws RemoteException;
}
