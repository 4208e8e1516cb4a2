package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Lets the channel vibrate. */
@RequiresApi(26)
public final class AlertChannelVibration {
    public static void apply(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
