/*
 * Reloads the newsfeed on each load-state change while its active flag is set; the new state value
 * itself is ignored.
 */
package unnamed;

public final class NewsfeedRefreshListener implements FeedSink.StateListener {
	public final com.opera.android.news.newsfeed.NewsfeedManager newsfeed;

	public NewsfeedRefreshListener(com.opera.android.news.newsfeed.NewsfeedManager data) {
		this.newsfeed = data;
	}

	@Override
	public final void onStateChanged(FeedSink.LoadState loadState) {
		if (this.newsfeed.active) {
			this.newsfeed.reload();
		}
	}
}
