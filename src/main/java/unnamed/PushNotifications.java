package unnamed;

import androidx.annotation.NonNull;

/** Work done on a fetched push before it is stored to be shown later. */
public final class PushNotifications {
    private PushNotifications() {
    }

    /**
     * Fetches a news push's icon ahead (blocking; called off the main thread), so that it is in
     * the image cache when the push is shown.
     */
    public static void prepare(@NonNull PushNotification push) {
        if (push instanceof NewsPushNotification) {
            NewsPushNotification news = (NewsPushNotification) push;
            if (news.iconUri != null && news.largeIcon == null) {
                news.largeIcon = news.loadBigIcon(news.iconUri, NewsPushNotification.ICON_TIMEOUT_MS);
            }
        }
    }
}
