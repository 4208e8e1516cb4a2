package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.newsfeedpage.feeds.FeedFragment;

/**
 * Refreshes a feed and takes the outcome of the refresh: whether it brought new items (ResultConsumer's default
 * kind hands it a RefreshResult's data); refresh() asks the shown feed to load again (FeedFragment's RefreshEvent).
 */
public interface FeedRefresher {
	void apply(Boolean hasNewItems);

	static void refresh() {
		EventDispatcher2.post(new FeedFragment.RefreshEvent());
	}
}
