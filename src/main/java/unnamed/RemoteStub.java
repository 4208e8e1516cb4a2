/*
 * Binder base that registers itself as the local interface for a descriptor and routes incoming
 * calls. Codes above LAST_CALL_TRANSACTION try the Binder default first, and lower codes must
 * carry the matching interface token before dispatchTransact handles them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    public RemoteStub(String descriptor) {
        // Attaching lets queryLocalInterface with this descriptor return this object to in-process
        // callers.
        this.attachInterface(this, descriptor);
    }

    /**
     * Handles an incoming transaction; subclasses provide the implementation.
     */
    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // System transaction codes go to the base Binder first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the token written by the caller
            // differs from this descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // System codes that the base does not handle also fall through to dispatchTransact.
        return dispatchTransact(code, data, reply, flags);
    }
}
