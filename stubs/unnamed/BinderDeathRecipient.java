// Stand-in for Play Core's In-App Review binder death recipient (its ServiceConnectionManager's).
package unnamed;

import android.os.IBinder;

/** Told when the In-App Review service's process dies: the connection's pending requests fail. */
public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final InAppReviewConnection connection;

    public BinderDeathRecipient(InAppReviewConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void binderDied() {
        connection.failPendingRequests();
    }
}
