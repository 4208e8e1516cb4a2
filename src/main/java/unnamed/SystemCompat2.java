/*
 * Wraps two platform calls: one sets the battery-not-low job constraint, the other deletes the
 * notification channel group with id downloads.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.job.JobInfo;

public final class SystemCompat2 {
    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void deleteDownloadChannelGroup(NotificationManager manager) {
        manager.deleteNotificationChannelGroup("downloads");
    }
}
