/*
 * Feed adapter that lists publishers as selectable items. The constructor asks the backend's
 * publisher manager for favorites when it is a FootballPublisher; otherwise it completes the
 * favorites callback at once. buildItems turns the publisher set into PublisherItems, flags the
 * first one, posts a PublisherSelectedEvent for it and routes each item's selection back to
 * onItemSelected, which selects just the chosen item.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.ArrayList;
import java.util.Set;

public final class PublisherFeedAdapter extends BaseFeedAdapter {
    /**
     * All item views come from this factory; getFallbackFactory is unsupported.
     */
    @NonNull
    public final ViewHolderFactory4 viewPool = new ViewHolderFactory4();

    public PublisherFeedAdapter(@NonNull PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin origin, @NonNull NewsFeedBackend backend, @NonNull PublisherType type) {
        super(cardSource, origin, backend, null, type);
        final FavoritesCallback favoritesCallback = new FavoritesCallback(this);
        final PublisherActions manager = backend.getPublisherManager(publisherType);
        final FootballPublisher footballPublisher = manager instanceof FootballPublisher ? (FootballPublisher) manager : null;
        if (footballPublisher != null) {
            footballPublisher.fetchFavorites(favoritesCallback);
        } else {
            favoritesCallback.onComplete();
        }
    }

    @Override
    public final void onItemRecycled(@NonNull FeedItem2 item) {
        // do nothing
    }

    @Override
    public final void onItemSelected(@NonNull FeedItem2 selected) {
        // Only the item that is identical to selected is marked selected, and every other item is
        // cleared. Each item must be a PublisherItem, or the cast fails.
        for (FeedItem2 item : items) {
            ((PublisherItem) item).setSelected(item == selected);
        }
    }

    @NonNull
    @Override
    public final ItemViewFactory getFactory() {
        return viewPool;
    }

    @NonNull
    @Override
    public final ItemViewFactory getFallbackFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ArrayList buildItems(@NonNull Set publishers) {
        final ArrayList<FeedItem2> items = new ArrayList<>();
        int index = 0;
        // The set's iteration order decides which publisher counts as first. For a set that
        // iterates A, B, C, A is flagged first and announced.
        for (PublisherInfo publisher : (Set<PublisherInfo>) publishers) {
            final PublisherItemState state = new PublisherItemState();
            state.publisher = publisher;
            state.isFirst = index == 0;
            final PublisherItem item = new PublisherItem(state);
            // The event is posted while the list is still being built, before buildItems returns.
            if (index == 0) EventDispatcher2.post(new PublisherSelectedEvent(publisher));
            item.selectionListener = this::onItemSelected;
            items.add(item);
            index++;
        }
        return items;
    }

    public static final class PublisherItemState {
        @NonNull
        public PublisherInfo publisher;
        public boolean isFirst;
    }
}
