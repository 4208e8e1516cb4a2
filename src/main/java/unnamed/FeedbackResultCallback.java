package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

/**
 * Ends a publisher feedback of a feed card: the publisher set may be sent again, and the entries
 * the server suggested are pinned after the card.
 */
public final class FeedbackResultCallback implements PageLoadListener<FeedEntry> {
    @NonNull
    public final NewsfeedPublisherController controller;
    @NonNull
    public final Set publishers;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FeedItem2 item;

    public FeedbackResultCallback(@NonNull NewsfeedPublisherController controller, @NonNull Set publishers,
            @NonNull RecyclerView recyclerView, @NonNull FeedItem2 item) {
        this.controller = controller;
        this.publishers = publishers;
        this.recyclerView = recyclerView;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemsLoaded(@NonNull List<FeedEntry> items, @Nullable LoadMoreInfo nextPage) {
        controller.feedbackRequested.put(publishers, false);
        NewsfeedPublisherController.updateItemsAfterScroll(controller, recyclerView, item, items);
    }
}
