/*
 * Binder stub for the Play Integrity service callback interface. It handles only transaction code
 * 2: it reads a Bundle from the parcel through c.a and passes it to b. Any other code returns
 * false, so that call is not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.integrity.internal.c;
import com.google.android.play.integrity.internal.p;

public abstract class IntegrityCallbackStub extends RemoteStub implements p {
   public IntegrityCallbackStub() {
      super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
   }

   @Override
   public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 2) {
         return false;
      } else {
         Bundle extras = (Bundle)c.a(data, Bundle.CREATOR);
         // The parcel must be fully consumed before the result (b) is handed on.
         c.b(data);
         b(extras);
         return true;
      }
   }
}
