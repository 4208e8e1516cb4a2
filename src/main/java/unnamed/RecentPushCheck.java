package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * Tells whether a news push is about an article the user has already seen: one of the pushed
 * articles seen lately, or one shown in the app since.
 */
public final class RecentPushCheck implements Callable<Boolean> {
    @NonNull
    public final NewsPushNotification notification;

    public RecentPushCheck(@NonNull NewsPushNotification notification) {
        this.notification = notification;
    }

    @Override
    public Boolean call() {
        String id = notification.articleId;
        if (NewsPushHistory.readRecentList().contains(id)) {
            return true;
        }
        synchronized (NewsPushHolder.shownArticles) {
            return NewsPushHolder.shownArticles.items.contains(id);
        }
    }
}
