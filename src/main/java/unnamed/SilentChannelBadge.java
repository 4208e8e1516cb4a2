package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Keeps the channel off the launcher badge. */
@RequiresApi(26)
public final class SilentChannelBadge {
    public static void apply(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
