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
    public final void sendSessionRequest(String str, int i, Bundle bundle, SessionCallbackBinder callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        // The token must match the service's descriptor, or the remote side rejects the call.
        obtain.writeInterfaceToken("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        obtain.writeString(str);
        obtain.writeInt(i);
        int marker = ParcelHelper.marker;
        // A leading 1 marks a non-null parcelable, so bundle must not be null.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        // Write order must match the order the remote side reads.
        obtain.writeStrongBinder(callback);
        try {
            // The call returns without a reply, hence the null reply
            // parcel.
            binder.transact(4, obtain, null, IBinder.FLAG_ONEWAY);
            // Recycled on both the success and the throwing path.
            obtain.recycle();
        } catch (Throwable th) {
            obtain.recycle();
            throw th;
        }
    }

    @Override
    public final void sendModuleRequest(String str, ArrayList arrayList, Bundle bundle, ModuleCallbackBinder callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        obtain.writeString(str);
        obtain.writeTypedList(arrayList);
        int marker = ParcelHelper.marker;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // Transaction 2 carries the module list; transaction 4 above carries the single
            // integer.
            binder.transact(2, obtain, null, 1);
            obtain.recycle();
        } catch (Throwable th) {
            obtain.recycle();
            throw th;
        }
    }
}
