/*
 * Builds a notification channel with a fixed id and name and the caller's importance level.
 */
package unnamed;

import android.app.NotificationChannel;

public final class OfflineNotificationChannels {
    public static NotificationChannel createChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }
}
