package unnamed;

import android.content.Context;
import android.os.MessageQueue;

import androidx.annotation.NonNull;

/**
 * Idle work of the notifications, run once when the main thread is next idle: group summaries
 * left without children are cancelled. Afterwards the work may be scheduled again.
 */
public final class NotificationIdleHandler implements MessageQueue.IdleHandler {
    @NonNull
    public final Context context;

    public NotificationIdleHandler(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean queueIdle() {
        NotificationHelper.idleHandlerInstalled.set(false);
        NotificationHelper.cancelGroupSummaries(context, null, false);
        return false;
    }
}
