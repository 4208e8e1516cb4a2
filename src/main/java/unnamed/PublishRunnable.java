/*
 * Publishes a loaded feed page on whatever thread runs it: it resets the holder, hands it the
 * mapped result, posts a FeedUpdatedEvent and tracks an analytics event.
 */
package unnamed;

public final class PublishRunnable implements Runnable
{
	public final FeedHolder holder;

	public final FeedPageResult result;

	public PublishRunnable(FeedHolder holder, FeedPageResult result)
	{
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void run()
	{
		var holder = this.holder;
		// The reset comes first, so the handler gets the new result on a cleared holder.
		holder.reset();
		RefreshResult z = (RefreshResultMapper.map(result));
		// The result is always handed over with false as the second argument.
		holder.resultHandler.handle(z, false);
		com.opera.android.EventDispatcher2.post(new FeedUpdatedEvent());
		Analytics.tracker.track(((Analytics.AnalyticsEvent) null).DISCOVER_READ_MORE);
	}
}
