/*
 * Marshals split install calls into Parcels and sends them one-way to the remote binder. Each
 * method writes the interface token first, then its arguments in the fixed order the remote side
 * reads them. It recycles the Parcel whether the transaction succeeds or throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Binder proxy that sends one-way split install requests to the remote service.
 */
public final class SplitInstallServiceProxy implements SplitInstallService, IInterface {
    public final IBinder binder;
    public SplitInstallServiceProxy(IBinder iBinder) {
        binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void sendSessionRequest(String packageName, int sessionId, Bundle bundle, SessionCallbackBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        data.writeString(packageName);
        data.writeInt(sessionId);
        int marker = ParcelHelper.marker;
        // The 1 before the Bundle marks it as present; bundle must be non-null or writeToParcel
        // throws.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // The call returns without a reply, hence the null reply
            // parcel.
            binder.transact(4, data, null, IBinder.FLAG_ONEWAY);
            data.recycle();
        } catch (Throwable th) {
            data.recycle();
            throw th;
        }
    }

    @Override
    public final void sendModuleRequest(String packageName, ArrayList modules, Bundle bundle, ModuleCallbackBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        data.writeString(packageName);
        data.writeTypedList(modules);
        int marker = ParcelHelper.marker;
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Flag 1 equals IBinder.FLAG_ONEWAY, so this call is also one-way and returns without
            // a reply; code 2 selects the module request on the remote side.
            binder.transact(2, data, null, 1);
            data.recycle();
        } catch (Throwable th) {
            data.recycle();
            throw th;
        }
    }
}
