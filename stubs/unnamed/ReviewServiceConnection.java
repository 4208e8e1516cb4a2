// Stand-in for Play Core's In-App Review ServiceConnection.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.play.core.review.internal.zze;
import com.google.android.play.core.review.internal.zzf;
import com.google.android.play.core.review.internal.zzh;

import java.util.ArrayList;

/**
 * The binding to the In-App Review service: on connect the service is kept and the queued requests run, on
 * disconnect it is dropped; both on the connection's handler thread.
 */
public final class ReviewServiceConnection implements ServiceConnection {
    public final InAppReviewConnection connection;

    public ReviewServiceConnection(InAppReviewConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        connection.connector.log("ServiceConnectionImpl.onServiceConnected(" + name + ")");
        connection.getHandler().post(() -> {
            zzf service = zze.zzb(binder);
            connection.reviewService = new ReviewService() {
                @Override
                public void launchReview(String packageName, Bundle extras, zzh callback) throws RemoteException {
                    service.zzc(packageName, extras, callback);
                }

                @Override
                public IBinder asBinder() {
                    return service.asBinder();
                }
            };
            try {
                binder.linkToDeath(connection.deathRecipient, 0);
            } catch (RemoteException e) {
                connection.connector.log("linkToDeath failed");
            }
            connection.connected = false;
            for (Runnable request : (ArrayList<Runnable>) connection.pendingRequests) {
                request.run();
            }
            connection.pendingRequests.clear();
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        connection.connector.log("ServiceConnectionImpl.onServiceDisconnected(" + name + ")");
        connection.getHandler().post(() -> {
            ReviewService service = connection.reviewService;
            if (service != null) {
                service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
            }
            connection.reviewService = null;
            connection.connected = false;
        });
    }
}
