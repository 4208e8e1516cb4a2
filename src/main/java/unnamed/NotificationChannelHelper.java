/*
 * Thin wrappers over the Android NotificationChannel API: build a channel, look up the channel
 * with one fixed id, and clear a channel's sound.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {

  public static NotificationChannel createChannel(
      int importance, String channelId, String channelName) {
    // The importance comes first here but last in NotificationChannel's constructor.
    return new NotificationChannel(channelId, channelName, importance);
  }

  public static NotificationChannel getChannel(NotificationManager notificationManager) {
    return notificationManager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static void disableSound(NotificationChannel channel) {
    channel.setSound(/* sound= */ null, /* audioAttributes= */ null);
  }
}
