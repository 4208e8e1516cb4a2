/*
 * A binder interface with one remote call, launchReview, which takes a package name, an extras
 * bundle and a callback, and may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.review.internal.zzh;

public interface ReviewService extends IInterface {
    void launchReview(String packageName, Bundle extras, zzh callback) throws RemoteException;
}
