package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.newsfeedpage.feeds.FeedFragment;

/**
 * Asks the shown feed to load again (FeedFragment's RefreshEvent).
 */
public final class FeedRefresher {
	private FeedRefresher() {
	}

	public static void refresh() {
		EventDispatcher2.post(new FeedFragment.RefreshEvent());
	}
}
