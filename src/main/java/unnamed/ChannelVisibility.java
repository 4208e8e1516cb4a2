package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Shows the channel's notifications in full on the lock screen. */
@RequiresApi(26)
public final class ChannelVisibility {
    public static void apply(NotificationChannel channel) {
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }
}
