/*
 * Binder interface with one call that sends a Bundle and returns an int. Stub.asInterface returns
 * the in-process implementation when the binder has one, and otherwise a Proxy2 that marshals the
 * call across processes.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int sendBundle(final Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ReceiverService {

        public static final int NO_TRANSACTION = 0;

        public static ReceiverService asInterface(final IBinder iBinder) {

            if (iBinder == null) {
                return null;
            }

            // If the caller is a local service, return the local service directly
            final var localService = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");

            // queryLocalInterface returns non-null only when the binder was created in this
            // process under the same descriptor.
            if (localService != null && localService instanceof ReceiverService) {
                return (ReceiverService) localService;
            }

            // This caller is calling from another process
            final var proxy = new Proxy2();
            proxy.remote = iBinder;

            return proxy;
        }

        public static final class Proxy2 implements ReceiverService {

            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final int sendBundle(final Bundle bundle) throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                int ignored;

                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks a non-null bundle ahead of its contents; a null bundle makes
                    // writeToParcel throw NullPointerException.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);

                    if (!remote.transact(1, data, reply, 0)) {
                        ignored = Stub.NO_TRANSACTION;
                    }

                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the int result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels return to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
