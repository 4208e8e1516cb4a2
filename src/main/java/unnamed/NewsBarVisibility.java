package unnamed;

import com.opera.android.news.push.NewsBarService;

/** Whether the news bar is up in the notification shade now, and whether it may be. */
public final class NewsBarVisibility {
    /** The bar may be shown: the user has not closed it for now (NEWS_BAR_BLOCK_SECONDS_BY_CLOSE). */
    public static boolean isNewsBarShown() {
        return !ExecutorHolder.getInstance().isTemporarilyClosed();
    }

    /**
     * The bar is shown, not paused, and when it runs as an ongoing notification its service is
     * running.
     */
    public static boolean isNotificationBarShown() {
        return !NewsBarService.paused && (!NewsBarService.isOngoingEnabled() || NewsBarService.running)
                && NewsBarService.newsBarShown;
    }
}
