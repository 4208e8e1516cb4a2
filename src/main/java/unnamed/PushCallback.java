/*
 * Binder interface that hands a push message bundle to a receiver and may fail with
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PushCallback extends IInterface
{
    void onMessage(Bundle bundle) throws RemoteException;
}
