package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Lets the channel blink the notification light. */
@RequiresApi(26)
public final class AlertChannelLights {
    public static void apply(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
