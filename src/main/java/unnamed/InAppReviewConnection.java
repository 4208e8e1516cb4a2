/*
 * Holds state for a connection to a review service named by a fixed class name: a bind intent,
 * pending work, a lock and a lazily created background handler. getHandler gives every instance
 * with the same service class name one shared handler thread. failPendingRequests fails each
 * waiting task with a binder-death error and then empties the set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/** State for binding to the In-App Review service. */
public final class InAppReviewConnection {
    public final ArrayList pendingRequests = new ArrayList<>();
    /**
     * Tasks awaiting a reply; read and cleared under lock in failPendingRequests.
     */
    public final HashSet pendingTasks = new HashSet<>();
    public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient(this);
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public final Context context;
    public final ServiceConnector connector;
    public final String serviceClassName;

    public final Intent bindIntent;
    public final Object lock = new Object();
    /**
     * Static, so shared by all instances; maps a service class name to its handler and is locked
     * on itself while read or filled.
     */
    public static final HashMap handlersByName = new HashMap();
    public boolean connected;

    public final WeakReference callbackRef;

    @Nullable
    public ReviewServiceConnection serviceConnection;

    @Nullable
    public ReviewService reviewService;

    public InAppReviewConnection(Context context, ServiceConnector connector, Intent bindIntent) {
        this.context = context;
        this.connector = connector;
        this.serviceClassName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = bindIntent;
        // Starts out holding no referent.
        this.callbackRef = new WeakReference<>((Object) null);
    }


    /**
     * The first call for a name starts a HandlerThread named after the service and caches a
     * Handler on its looper. Later calls return that cached Handler, so the thread is never
     * started twice.
     */
    public final Handler getHandler() {
        HashMap handlers = handlersByName;
        String serviceClassName = this.serviceClassName;
        synchronized (handlers) {
            if (!handlers.containsKey(serviceClassName)) {
                HandlerThread thread = new HandlerThread(serviceClassName, 10);
                thread.start();
                handlers.put(serviceClassName, new Handler(thread.getLooper()));
            }
            return (Handler) handlers.get(serviceClassName);
        }
    }

    public final void failPendingRequests() {
        synchronized (this.lock) {
            for (TaskCompletionSource taskCompletionSource : (HashSet<TaskCompletionSource>) this.pendingTasks) {
                String serviceClassName = this.serviceClassName;
                RemoteException remoteException = new RemoteException(String.valueOf(serviceClassName).concat(" : Binder has died."));
                taskCompletionSource.trySetException(remoteException);
            }
            this.pendingTasks.clear();
        }
    }
}
