/*
 * Each instance serves one role only, chosen by its constructor. The one-argument constructor
 * leaves holder and listener null, and the two-argument constructor leaves callback null, so only
 * the methods of the role a constructor set up may be called. Both list outcomes follow the same
 * order: end the refresh, rebuild the item list, tell the optional listener, then tell the
 * fragment listeners with a success flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * As a FeedRequest.Listener, reports the first article of a publisher feed load, or null. As a
 * ListResultListener, applies the result of a full feed load to the refresh indicator and the item
 * list, then informs the optional listener and then the fragment listeners.
 */
public final class FeedLoadCallback
implements FeedRequest.Listener, ItemDataSource.ListResultListener {
    public final PublisherFollowCallback callback;
    public final ItemDataSource.ListResultListener listener;
    public final FeedItemHolder holder;

    public FeedLoadCallback(PublisherFollowCallback publisherFollowCallback) {
        this.callback = publisherFollowCallback;
        this.listener = null;
        this.holder = null;
    }

    public FeedLoadCallback(FeedItemHolder feedItemHolder, ItemDataSource.ListResultListener listResultListener) {
        this.callback = null;
        this.holder = feedItemHolder;
        this.listener = listResultListener;
    }

    @Override
    public final void onFailure(@NonNull FeedRequest feedRequest) {
        this.callback.onResult(null);
    }

    @Override
    public final void onSuccess(FeedRequest feedRequest, List list, HttpResponse response, LoadMoreInfo loadMoreInfo) {
        // An empty page and a first item that is not a NewsArticle both count as no result. Only
        // index 0 is examined; later articles are ignored.
        if (list.isEmpty() || !(list.get(0) instanceof NewsArticle)) {
            this.callback.onResult(null);
            return;
        }
        this.callback.onResult((NewsArticle) list.get(0));
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
        FeedItemHolder feedItemHolder = this.holder;
        // The refresh handler may be absent. When present, loading is re-enabled only if it was
        // off and the holder shows a loading indicator, and the refresh is then finished.
        if (feedItemHolder.refreshHandler != null) {
            if (!feedItemHolder.refreshHandler.loading && feedItemHolder.showsLoadingIndicator) {
                feedItemHolder.refreshHandler.setLoadingEnabled(true);
            }
            feedItemHolder.refreshHandler.finishRefresh();
        }
        // The list is replaced rather than appended to: it is cleared, the offset item goes back
        // at the front, and the loaded items follow.
        feedItemHolder.getItemList().clear();
        FeedItemHolder.insertOffsetItem(feedItemHolder);
        feedItemHolder.getItemList().addAll(list);
        // The empty check runs after insertOffsetItem, so any item it inserted suppresses the
        // empty-state placeholder. The random UUID gives each placeholder a unique key.
        if (feedItemHolder.getItemList().items.isEmpty()) {
            feedItemHolder.getItemList().addItem(new ListItem2<>(AdFlags.EMPTY, UUID.randomUUID().toString(), new ListItem2.EmptyData()));
        }
        // The optional listener hears of the load before the fragment listeners, which receive
        // success true.
        ItemDataSource.ListResultListener listResultListener = this.listener;
        if (listResultListener != null) {
            listResultListener.onItemsLoaded(list);
        }
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(feedItemHolder.listeners, feedItemHolder.listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadFinished(feedItemHolder, true);
        }
    }

    @Override
    public final void onError(int code, String message) {
        FeedItemHolder feedItemHolder = this.holder;
        // The refresh handler is finished here exactly as in onItemsLoaded.
        if (feedItemHolder.refreshHandler != null) {
            if (!feedItemHolder.refreshHandler.loading && feedItemHolder.showsLoadingIndicator) {
                feedItemHolder.refreshHandler.setLoadingEnabled(true);
            }
            feedItemHolder.refreshHandler.finishRefresh();
        }
        // The current items stay when any of them carries type flag 1; otherwise the list shows the empty state.
        boolean hasFlaggedItem = false;
        Iterator iterator = feedItemHolder.getItemList().iterator();
        while (iterator.hasNext()) {
            AdFlags type = ((ListItem2) iterator.next()).type;
            // An item matches only when every bit of the mask is set in its flags; other bits do
            // not matter.
            int mask = AdFlagUtil.mask(1);
            if ((type.flags & mask) == mask) {
                hasFlaggedItem = true;
                break;
            }
        }
        // With no matching item, the old content is dropped and replaced by the offset item and a
        // single empty-state placeholder.
        if (!hasFlaggedItem) {
            feedItemHolder.getItemList().clear();
            FeedItemHolder.insertOffsetItem(feedItemHolder);
            feedItemHolder.getItemList().addItem(new ListItem2<>(AdFlags.EMPTY, UUID.randomUUID().toString(), new ListItem2.EmptyData()));
        }
        ItemDataSource.ListResultListener listResultListener = this.listener;
        if (listResultListener != null) {
            // The original code and message are passed on unchanged; the fragment listeners then
            // receive success false.
            listResultListener.onError(code, message);
        }
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(feedItemHolder.listeners, feedItemHolder.listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadFinished(feedItemHolder, false);
        }
    }
}
