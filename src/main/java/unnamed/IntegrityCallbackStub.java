package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IntegrityCallbackStub extends RemoteStub implements IntegrityCallback {
   public IntegrityCallbackStub() {
      // Binder interface descriptor that identifies this callback interface.
      super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
   }

   @Override
   public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only transaction code 2 is handled. Any other code returns false to report it as
      // unhandled.
      if (code != 2) {
         return false;
      } else {
         Bundle extras = (Bundle)ParcelHelper.readParcelable(data, Bundle.CREATOR);
         // The parcel must be fully consumed before onResult is called.
         ParcelHelper.checkFullyRead(data);
         onResult(extras);
         return true;
      }
   }
}
