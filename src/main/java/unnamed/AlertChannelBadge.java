package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Lets the channel show a launcher badge. */
@RequiresApi(26)
public final class AlertChannelBadge {
    public static void apply(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
