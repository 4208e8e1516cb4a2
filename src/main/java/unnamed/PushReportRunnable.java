package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * Reports a push notification on the main thread. Kind 4, which PushPopupActivity.reportShown posts, reports that the
 * push's pop-up was shown: a SHOWN notification event of the push, whose extra is the shown page's address.
 */
public final class PushReportRunnable implements Runnable {
    public final int kind;
    @NonNull
    public final NewsPushNotification notification;
    @Nullable
    public final Uri uri;

    public PushReportRunnable(int kind, @NonNull NewsPushNotification notification, @Nullable Uri uri) {
        this.kind = kind;
        this.notification = notification;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (kind == 4) {
            NotificationEvent.NotificationEventBuilder builder =
                    new NotificationEvent.NotificationEventBuilder(PushChannels.SHOWN, notification);
            // The pop-up is on screen, so the push could be shown.
            builder.event.canShow = true;
            if (uri != null) {
                builder.event.extra = uri.toString();
            }
            EventDispatcher2.post(builder.event);
        }
    }
}
