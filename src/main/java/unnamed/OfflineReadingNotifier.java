/*
 * Posts one replaceable notification that counts unread offline-reading articles whenever an
 * offline download ends. The constructor registers a DownloadEventHandler with EventDispatcher2.
 * The handler filters event statuses and throttles itself to at most one check per second using
 * lastNotifyTime. It then counts rows in the offlineReading table whose readed column is not '1',
 * and cancels and reposts the notification under one fixed id. Each posted notification also
 * reports an OFFLINE_READING click to the news feed backend.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.notifications.NotificationChannelManager;

public final class OfflineReadingNotifier {

    /**
     * Obtained once when the class loads, so every notification reuses this id and each new one
     * replaces the last.
     */
    public static final int notificationId = RequestCodes2.nextRequestCode(null);

    /**
     * Time in milliseconds of the last event that passed the throttle; only the handler reads or
     * writes it.
     */
    public long lastNotifyTime = 0;

    @NonNull
    public final Context context;
    /**
     * When this is null, the handler does nothing at all and does not even update the throttle
     * time.
     */
    @Nullable
    public final NotificationManager notificationManager;
    @NonNull
    public final DownloadEventHandler eventHandler;
    @NonNull
    public final PendingIntent contentIntent;

    public final class DownloadEventHandler {
        @Subscribe
        public void onDownloadEvent(OfflineDownloadEvent downloadEvent) {
            // Only the ended downloads (COMPLETED, PARTIAL, STOPPED: ordinals 1 to 3) trigger an
            // update. Reordering that enum changes which events notify.
            int ordinal = downloadEvent.status.ordinal();
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                if (notificationManager != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastNotifyTime >= 1000L) {
                        // The time is stored before the query, so a check that finds nothing still
                        // blocks the following second. Events at 0 ms and 600 ms give one check; a
                        // third at 1000 ms gives another.
                        lastNotifyTime = currentTimeMillis;

                        long unreadCount = 0;
                        SQLiteDatabase database = ObservableRegistry.getInstance().storage.databaseHolder.get();
                        // A missing database or a SQLiteException leaves the count at 0, and the
                        // notification is skipped.
                        if (database != null) {
                            try {
                                unreadCount = DatabaseUtils.longForQuery(
                                        database,
                                        "SELECT COUNT(*) FROM offlineReading WHERE readed!='1'", null);
                            } catch (SQLiteException e) {
                                unreadCount = 0;
                            }
                        }

                        // With zero unread articles nothing is posted, and any earlier
                        // notification stays as it was.
                        if (unreadCount != 0) {
                            // Hide previous notification
                            notificationManager.cancel(notificationId);

                            Context context = OfflineReadingNotifier.this.context;
                            String notificationContent =
                                    context.getResources().getString(StringIds.offline_reading_notification_content, unreadCount);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelManager.otherChannel.channelId);
                            builder.setSmallIcon(DrawableResources.notification_small_icon);
                            builder.setContentTitle(context.getResources().getString(StringIds.app_name_title));
                            builder.setContentText(notificationContent);
                            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                            bigTextStyle.bigText(notificationContent);
                            builder.setStyle(bigTextStyle);
                            builder.setContentIntent(contentIntent);
                            // -1 is DEFAULT_ALL, which turns on default sound, vibration and
                            // lights; the settings check below can make the notification silent
                            // instead.
                            builder.setDefaults(-1);
                            builder.setWhen(System.currentTimeMillis());
                            // Tapping the notification fires contentIntent and removes the
                            // notification.
                            builder.setAutoCancel(true);

                            if (!AppSettings.getInstance().getBoolean("enable_notification_sound_vibration")) {
                                builder.setSilent(true);
                            }

                            notificationManager.notify(notificationId, builder.build());
                            App.appState().getNewsFeedBackend().reportClick(ClickReportType.OFFLINE_READING, "downloaded_notification", false);
                        }
                    }
                }
            }
        }
    }

    /** Shows notification when there are new offline reading news. */
    public OfflineReadingNotifier() {
        context = App.appContext;
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        eventHandler = new DownloadEventHandler();
        // Built once and shared by every notification this instance posts.
        contentIntent = new ShowUiAction(19).createPendingIntent(context);
        // Registration comes last, after every field the handler reads has been set.
        EventDispatcher2.register(eventHandler);

        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("offline_reading_download_receiver");
    }
}
