/*
 * A page-load listener tied to one adapter, RecyclerView and feed item. It ignores load starts.
 * When a page of entries arrives, it passes the entries with those three references to
 * NewsfeedPublisherController.updateItemsAfterScroll.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ListUpdateListener implements PageLoadListener<FeedEntry> {
    public final NewsfeedPublisherController adapter;
    public final RecyclerView recyclerView;
    public final FeedItem2 boundItem;

    public ListUpdateListener(NewsfeedPublisherController adapter, RecyclerView recyclerView, FeedItem2 item) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.boundItem = item;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onItemsLoaded(@NonNull List<FeedEntry> list, @Nullable LoadMoreInfo
            pageInfo) {
        // The page info is not used; only the loaded list is forwarded.
        NewsfeedPublisherController.updateItemsAfterScroll(adapter, recyclerView, boundItem, list);
    }
}
