package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.newsfeedpage.feeds.FeedFragment;

/**
 * Refreshes a feed and takes the outcome of the refresh: whether it brought new items (ResultConsumer's default
 * kind hands it a RefreshResult's data); refresh() asks the shown feed to load again (FeedFragment's RefreshEvent).
 * DispatchRunnable2 kind 8 posts the refresher's consumer to its dispatcher.
 */
public abstract class FeedRefresher {
    /** Hands a refresh's RefreshResult to a consumer; DispatchRunnable2 kind 8 posts with the flag false. */
    public interface Dispatcher {
        void post(Consumer2 consumer, boolean flag);
    }

    public Dispatcher dispatcher;

    public abstract void apply(Boolean hasNewItems);

    public static void refresh() {
        EventDispatcher2.post(new FeedFragment.RefreshEvent());
    }
}
