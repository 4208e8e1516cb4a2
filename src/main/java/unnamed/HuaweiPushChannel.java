/*
 * Sets a notification builder's channel id to one fixed string; this needs API 26.
 */
package unnamed;

import android.app.Notification;

public final class HuaweiPushChannel
{
    public static void setHwPushChannel(Notification.Builder builder)
    {
        builder.setChannelId("HwPushChannelID");
    }
}
