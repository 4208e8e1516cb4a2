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

/**
 * Lists publishers. Every view comes from viewPool, and there is no fallback factory.
 */
public final class PublisherFeedAdapter extends BaseFeedAdapter {
    @NonNull
    public final ViewHolderFactory4 viewPool = new ViewHolderFactory4();

    public PublisherFeedAdapter(@NonNull PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin origin, @NonNull NewsFeedBackend backend, @NonNull PublisherType type) {
        super(cardSource, origin, backend, null, type);
        // With no football publisher for this type, completion runs at once inside the
        // constructor.
        final FavoritesCallback favoritesCallback = new FavoritesCallback(this);
        final FootballPublisher footballPublisher = ConnectionUtils.getFootballPublisher(publisherType);
        if (footballPublisher != null) {
            footballPublisher.fetchFavorites(favoritesCallback);
        } else {
            favoritesCallback.onComplete();
        }
    }

    @Override
    public final void onItemRecycled(@NonNull FeedItem item) {
        // do nothing
    }

    @Override
    public final void onItemSelected(@NonNull FeedItem selected) {
        // Compares by identity, so at most one item, the given one, stays selected.
        for (FeedItem item : (ArrayList<FeedItem>) items) {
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
        // Callers must never ask for a fallback factory.
        throw new UnsupportedOperationException();
    }

    /**
     * Order follows the set's iteration. Only the first item is flagged isFirst and gets a
     * selection event. An empty set gives an empty list and posts no event.
     */
    @Override
    public final ArrayList buildItems(@NonNull Set publishers) {
        final ArrayList<FeedItem> items = new ArrayList<>();
        int index = 0;
        for (PublisherInfo publisher : (Set<PublisherInfo>) publishers) {
            final PublisherItemState state = new PublisherItemState();
            state.publisher = publisher;
            state.isFirst = index == 0;
            final FeedItem item = new PublisherItem(state);
            if (index == 0) EventDispatcher2.post(new PublisherEvents.PublisherSelectedEvent(publisher.id));
            item.adapter = this;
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
