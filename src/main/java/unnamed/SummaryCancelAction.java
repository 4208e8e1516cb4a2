package unnamed;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

/**
 * Cancels a group summary that has no child left. Unless cancelUnjoined is set, a summary posted
 * less than half a second ago is kept, as its first child may still be on its way.
 */
public final class SummaryCancelAction implements Consumer2<StatusBarNotification> {
    private static final long JOIN_WINDOW_MS = 500L;
    @NonNull
    public final NotificationManager manager;
    public final boolean cancelUnjoined;

    public SummaryCancelAction(@NonNull NotificationManager manager, boolean cancelUnjoined) {
        this.manager = manager;
        this.cancelUnjoined = cancelUnjoined;
    }

    @Override
    public void accept(StatusBarNotification summary) {
        if (!cancelUnjoined && System.currentTimeMillis() - summary.getPostTime() < JOIN_WINDOW_MS) {
            return;
        }
        manager.cancel(summary.getTag(), summary.getId());
    }
}
