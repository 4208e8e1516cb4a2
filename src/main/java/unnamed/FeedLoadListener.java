/*
 * Listens for feed load-state changes. When the feed reports that it has loaded while the
 * publisher fragment still has a scroll pending, it posts one task to the main thread. That task
 * carries the fragment, the recycler view and the scroll tracker.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

public final class FeedLoadListener implements FeedSink.StateListener {
    public final PublisherDetailFragment adapter;
    public final StartPageRecyclerView recyclerView;
    public final StartPageScrollTracker refreshHelper;

    public FeedLoadListener(PublisherDetailFragment adapter, StartPageRecyclerView recyclerView, StartPageScrollTracker startPageScrollTracker) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.refreshHelper = startPageScrollTracker;
    }

    @Override
    public final void onStateChanged(FeedSink.LoadState loadState) {
        int viewType = PublisherDetailFragment.VIEW_TYPE;
        adapter.getClass();
        // Any other state is ignored, and so is a load that arrives while no scroll is pending. In
        // those cases no task is posted.
        if (loadState.equals(FeedSink.LoadState.LOADED) && adapter.pendingScroll) {
            PublisherDetailFragment feedAdapter = adapter;
            StartPageRecyclerView startPageRecyclerView = recyclerView;
            StartPageScrollTracker startPageScrollTracker = refreshHelper;
            // The task is posted rather than run directly, so it runs later on the main thread and
            // not inside this callback.
            ThreadUtils.postToMainThread(new FeedCallbackTask(feedAdapter, startPageRecyclerView, startPageScrollTracker, 1));
        }
    }
}
