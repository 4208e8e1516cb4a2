package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Applies the result of a full feed load to the refresh indicator and the item list, then informs
 * the optional callback and then the fragment listeners.
 */
public final class FeedLoadCallback implements ItemDataSource.ListResultListener {
    public final ItemDataSource.ListResultListener callback;
    public final FeedItemHolder holder;

    public FeedLoadCallback(FeedItemHolder feedItemHolder, ItemDataSource.ListResultListener listResultListener) {
        this.holder = feedItemHolder;
        this.callback = listResultListener;
    }

    @Override
    public final void onSuccess(@NonNull List<ListItem2<?>> list) {
        FeedItemHolder feedItemHolder = this.holder;
        if (feedItemHolder.refreshHandler != null) {
            // Turns the loading indicator back on if it was off, before the refresh ends.
            if (!feedItemHolder.refreshHandler.loading && feedItemHolder.showsLoadingIndicator) {
                feedItemHolder.refreshHandler.setLoadingEnabled(true);
            }
            feedItemHolder.refreshHandler.finishRefresh();
        }
        feedItemHolder.getItemList().clear();
        FeedItemHolder.insertOffsetItem(feedItemHolder);
        feedItemHolder.getItemList().addAll(list);
        // Runs after the spacer is added, so with topOffset above zero an empty result leaves only
        // the spacer and no empty placeholder.
        if (feedItemHolder.getItemList().items.isEmpty()) {
            feedItemHolder.getItemList().addItem(new ListItem2<>(ClipTag.EMPTY, UUID.randomUUID().toString(), new ListItem2.EmptyData()));
        }
        ItemDataSource.ListResultListener listResultListener = this.callback;
        if (listResultListener != null) {
            // Gets the raw result list, without the spacer or placeholder.
            listResultListener.onSuccess(list);
        }
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(feedItemHolder.listeners, feedItemHolder.listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadFinished(feedItemHolder, true);
        }
    }

    @Override
    public final void onError(int i, String str) {
        FeedItemHolder feedItemHolder = this.holder;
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
            ClipTag type = ((ListItem2) iterator.next()).type;
            int mask = AdFlagUtil.mask(1);
            if ((type.flags & mask) == mask) {
                hasFlaggedItem = true;
                break;
            }
        }
        if (!hasFlaggedItem) {
            feedItemHolder.getItemList().clear();
            FeedItemHolder.insertOffsetItem(feedItemHolder);
            feedItemHolder.getItemList().addItem(new ListItem2<>(ClipTag.EMPTY, UUID.randomUUID().toString(), new ListItem2.EmptyData()));
        }
        ItemDataSource.ListResultListener listResultListener = this.callback;
        if (listResultListener != null) {
            listResultListener.onError(i, str);
        }
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(feedItemHolder.listeners, feedItemHolder.listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadFinished(feedItemHolder, false);
        }
    }
}
