package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A list of the publishers of one type (the league list of the football follow page): loads them
 * from the type's publisher manager and shows the items the subclass builds for them. The
 * subclass gives the row factory (sourceItem hands rows to the page's adapter) and the factory
 * used for anything else.
 */
public abstract class BaseFeedAdapter extends ObservableItemList2 {
    @NonNull
    public final PublisherCard.CardSource cardSource;
    @NonNull
    public final FeedbackOrigin origin;
    @NonNull
    public final NewsFeedBackend backend;
    @Nullable
    public final ItemViewFactory fallbackFactory;
    @NonNull
    public final PublisherType publisherType;
    /** The rows of the list, made by the subclass's factory. */
    @NonNull
    public final ItemViewFactory sourceItem = (parent, viewType) -> getFactory().createViewHolder(parent, viewType);

    public BaseFeedAdapter(@NonNull PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin origin,
            @NonNull NewsFeedBackend backend, @Nullable ItemViewFactory fallbackFactory, @NonNull PublisherType publisherType) {
        super(new ArrayList<>(), null, null);
        this.cardSource = cardSource;
        this.origin = origin;
        this.backend = backend;
        this.fallbackFactory = fallbackFactory;
        this.publisherType = publisherType;
    }

    public abstract void onItemRecycled(@NonNull FeedItem2 item);

    /** The reader picked the item. */
    public abstract void onItemSelected(@NonNull FeedItem2 selected);

    @NonNull
    public abstract ItemViewFactory getFactory();

    @NonNull
    public abstract ItemViewFactory getFallbackFactory();

    @NonNull
    public abstract ArrayList buildItems(@NonNull Set publishers);

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return getFactory();
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        return getFallbackFactory();
    }

    /** Loads the publishers of the list's type and shows them in place of the current items. */
    public final void loadPublishers() {
        setState(LoadState.LOADING);
        backend.getPublisherManager(publisherType).load(new PublisherListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
                List<FeedItem2> built = (List<FeedItem2>) buildItems(publishers);
                removeItems(0, items.size());
                insertItems(0, built);
                setState(LoadState.LOADED);
            }

            @Override
            public void onFailed() {
                setState(LoadState.BROKEN);
            }
        }, false);
    }
}
