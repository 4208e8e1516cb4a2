package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

/**
 * The push notifications' builder. Besides the builder's setters it has fields that the
 * notification classes set directly; build() applies them. notification holds the small icon,
 * the custom content view and the delete intent, which are copied onto the built notification.
 */
public final class NotificationBuilderCompat extends NotificationCompat.Builder {
    @NonNull
    public final Notification notification = new Notification();
    public int visibility = NotificationCompat.VISIBILITY_PRIVATE;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;
    /** Importance of the news bar (1 is low); kept in the extras for the news bar service. */
    public int importance;
    /** The news bar's configured display priority; applied as the priority when set. */
    public int displayPriority;
    public boolean silent;
    @Nullable
    public String groupKey;
    /** Milliseconds after which the notification is removed; 0 for never. */
    public long timeoutAfter;
    @Nullable
    public PendingIntent contentIntent;
    @Nullable
    public RemoteViews bigContentView;
    public int color;

    public NotificationBuilderCompat(Context context, String channelId) {
        super(context, channelId);
    }

    @NonNull
    @Override
    public final NotificationCompat.Builder setContentTitle(@Nullable CharSequence n) {
        return super.setContentTitle(n);
    }

    @NonNull
    @Override
    public final NotificationCompat.Builder setContentText(@Nullable CharSequence n) {
        return super.setContentText(n);
    }

    /** Sets or clears one of Notification's FLAG_ bits. */
    public final void setFlag(int flag, boolean value) {
        if (value) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    @NonNull
    @Override
    public final Notification build() {
        setSmallIcon(notification.icon);
        setVisibility(visibility);
        setPriority(displayPriority != 0 ? displayPriority : priority);
        setSilent(silent);
        setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (groupKey != null) {
            setGroup(groupKey);
        }
        if (timeoutAfter > 0) {
            setTimeoutAfter(timeoutAfter);
        }
        if (contentIntent != null) {
            setContentIntent(contentIntent);
        }
        if (notification.deleteIntent != null) {
            setDeleteIntent(notification.deleteIntent);
        }
        if (notification.contentView != null) {
            setCustomContentView(notification.contentView);
        }
        if (bigContentView != null) {
            setCustomBigContentView(bigContentView);
        }
        if (color != 0) {
            setColor(color);
        }
        if (importance != 0) {
            getExtras().putInt("importance", importance);
        }
        return super.build();
    }
}
