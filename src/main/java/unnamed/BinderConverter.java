package unnamed;

import android.os.IBinder;

/** Helper interface to convert Binder to a specific interface. */
public interface BinderConverter {

  /** Returns the interface for the given binder. */
  Object asInterface(IBinder binder);
}
