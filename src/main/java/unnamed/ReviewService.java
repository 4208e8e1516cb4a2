package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface, so calls can throw RemoteException when the remote side fails.
 */
public interface ReviewService extends IInterface {
    void launchReview(String packageName, Bundle extras, com.google.android.play.core.review.c callback) throws RemoteException;
}
