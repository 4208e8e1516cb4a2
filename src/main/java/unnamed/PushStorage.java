package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushes held back to be shown later (PendingNotificationQuery, the queue that
 * SHOW_PENDING_NOTIFICATIONS shows from). Local pushes are the ones the app fetched itself
 * (origin 2); the others came from a push service.
 */
public final class PushStorage {
    /** The origin extra of a push the app fetched itself. */
    public static final int LOCAL_ORIGIN = 2;

    @NonNull
    public final PendingNotificationQuery queue;

    public PushStorage(@NonNull Context context) {
        this.queue = new PendingNotificationQuery(context, new NotificationStore(context));
    }

    @NonNull
    public List<PushNotification> getPendingPushes() {
        return select(false);
    }

    @NonNull
    public List<PushNotification> getLocalPushes() {
        return select(true);
    }

    /** Queues the fetched pushes after those already waiting; an equal waiting push is replaced. */
    public void save(@NonNull List<PushNotification> notifications) {
        synchronized (PushNotificationManager.pendingLock) {
            List<PushNotification> pending = queue.load();
            pending.removeAll(notifications);
            pending.addAll(notifications);
            queue.save(pending);
        }
    }

    @NonNull
    private List<PushNotification> select(boolean local) {
        int localOrigin = SetFactory.fromInt(LOCAL_ORIGIN);
        List<PushNotification> result = new ArrayList<>();
        for (PushNotification push : queue.load()) {
            if ((push.origin == localOrigin) == local) {
                result.add(push);
            }
        }
        return result;
    }
}
