package unnamed;

import com.opera.android.news.push.NewsBarService;

/** Whether the news bar is up in the notification shade now. */
public final class NewsBarVisibility {
	/**
	 * The bar is shown, not paused, and when it runs as an ongoing notification its service is
	 * running.
	 */
	public static boolean isNotificationBarShown() {
		return !NewsBarService.paused && (!NewsBarService.isOngoingEnabled() || NewsBarService.running)
				&& NewsBarService.newsBarShown;
	}
}
