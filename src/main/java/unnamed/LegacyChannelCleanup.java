package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.opera.android.notifications.NotificationChannelManager;

/**
 * Deletes the channels that an older version made for a channel that is now registered under
 * another id: same key (the part after the first dash), other version prefix.
 */
@RequiresApi(26)
public final class LegacyChannelCleanup {
    public static void run(@NonNull NotificationManager manager) {
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            String id = channel.getId();
            int dash = id.indexOf('-');
            if (dash <= 0 || dash == id.length() - 1) {
                continue;
            }
            String key = id.substring(dash + 1);
            for (Object registered : NotificationChannelManager.ChannelType.registry) {
                NotificationChannelManager.ChannelType type = (NotificationChannelManager.ChannelType) registered;
                if (type.channelKey.equals(key) && !type.channelId.equals(id)) {
                    manager.deleteNotificationChannel(id);
                    break;
                }
            }
        }
    }
}
