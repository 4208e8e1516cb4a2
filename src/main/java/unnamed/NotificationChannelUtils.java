/*
 * Turns vibration off on the given notification channel.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelUtils {

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
