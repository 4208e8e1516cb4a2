/*
 * Looks up the notification channel with the id "fcm_fallback_notification_channel"; it never
 * creates one.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class FcmChannels {
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
