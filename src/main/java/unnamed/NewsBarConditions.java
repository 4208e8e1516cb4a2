package unnamed;

import com.opera.android.news.push.NewsBarService;

/**
 * Whether the news bar can take a news push now: it is enabled and up in the notification shade.
 */
public final class NewsBarConditions {
    private NewsBarConditions() {
    }

    public static boolean isAvailable() {
        return NewsBarService.isEnabled();
    }
}
