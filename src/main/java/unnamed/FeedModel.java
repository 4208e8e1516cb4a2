package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A paged list of feed cards built from the entries a backend request delivers. Each loaded page
 * is turned into cards by {@link #createItems} and appended; listeners hear every change of the
 * items and of the load state.
 */
public abstract class FeedModel implements FeedSink, FeedItem2.Container, PageLifecycleHandler {
    @NonNull
    public final ArrayList<FeedItem2> items = new ArrayList<>();
    /** The entries loaded so far, in the order they came. */
    @NonNull
    public final ArrayList<FeedEntry> entries = new ArrayList<>();
    @NonNull
    public final ItemChangeNotifier observer = new ItemChangeNotifier();
    @NonNull
    public final ListenerList<StateListener> stateListeners = new ListenerList<>();
    @NonNull
    public final ItemViewFactory viewFactory;
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final Availability availability;
    @NonNull
    public final FeedbackOrigin feedbackOrigin;
    @NonNull
    public LoadState state = LoadState.LOADING;
    public boolean loadRequested;
    public boolean attached;
    public boolean shown;
    private boolean everShown;
    public boolean destroyed;

    public FeedModel(@NonNull ItemViewFactory viewFactory, @NonNull NewsFeedBackend backend,
            @NonNull Availability availability, @NonNull FeedbackOrigin feedbackOrigin) {
        this.viewFactory = viewFactory;
        this.backend = backend;
        this.availability = availability;
        this.feedbackOrigin = feedbackOrigin;
    }

    /** Turns loaded entries into cards; an entry may give no card. */
    @NonNull
    public abstract List<FeedItem2> createItems(@NonNull List<FeedEntry> entries);

    /** Requests the next page and tells the callback, if any, how it went. */
    public abstract void loadMore(@Nullable Consumer2<RefreshResult> callback);

    /** This model bound to the list that shows it, paging on as the list reaches its end. */
    @NonNull
    public FeedBinder createBinder(@NonNull RecyclerView recyclerView) {
        return new FeedBinder(this, recyclerView);
    }

    /** Drops everything loaded and loads again from the start. */
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        reset();
        loadMore(callback);
    }

    /** Builds a carousel that shows the given cards, its holders made by the factory. */
    @NonNull
    public static CarouselSection buildCarousel(@NonNull List<FeedItem2> items, @NonNull ItemViewFactory factory,
            boolean hasStartPadding) {
        return new CarouselSection(new ObservableItemList2(items, factory, factory), null, new DefaultLayoutProvider(),
                hasStartPadding, 0);
    }

    /**
     * The cards of a cluster's carousel, one per article, a tap handed to cardListener: in a search
     * result list (forSearch) of the search carousel's card type, else of the top news carousel's.
     */
    @NonNull
    public final List<FeedItem2> buildItems(@NonNull List<com.opera.android.news.newsfeed.NewsArticle> articles,
            @Nullable ResultCallback2 cardListener, boolean forSearch) {
        int viewType = forSearch
                ? com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterCarouselItem.VIEW_TYPE
                : com.opera.android.startpage.common.TopNewsCarouselCard.CARD_TYPE;
        List<FeedItem2> cards = new ArrayList<>(articles.size());
        for (com.opera.android.news.newsfeed.NewsArticle article : articles) {
            article.feedInfo.feedbackOrigin = feedbackOrigin;
            cards.add(new com.opera.android.recommendations.newsfeed_adapter.NewsCardItem(viewType, backend, article,
                    availability, null, cardListener));
        }
        return cards;
    }

    /** Appends the cards of a loaded page; the list then counts as loaded. */
    public void onItemsLoaded(@NonNull List<FeedEntry> loaded) {
        insertEntries(entries.size(), loaded);
        setState(LoadState.LOADED);
    }

    /** Puts entries at the given position and their cards at the same position of the card list. */
    public final void insertEntries(int position, @NonNull List<? extends FeedEntry> loaded) {
        entries.addAll(Math.max(0, Math.min(position, entries.size())), loaded);
        insertItems(Math.max(0, Math.min(position, items.size())), createItems(new ArrayList<FeedEntry>(loaded)));
    }

    public void insertItems(int position, @NonNull List<? extends FeedItem2> inserted) {
        if (inserted.isEmpty()) {
            return;
        }
        items.addAll(position, inserted);
        for (FeedItem2 item : inserted) {
            item.owner = this;
        }
        observer.notifyInserted(position, inserted);
    }

    public final void removeItems(int position, int count) {
        if (count <= 0) {
            return;
        }
        List<FeedItem2> removed = items.subList(position, position + count);
        for (FeedItem2 item : removed) {
            item.owner = null;
        }
        removed.clear();
        observer.notifyRemoved(position, count);
    }

    public final void clearItems() {
        removeItems(0, items.size());
    }

    /** Empties the list and the loaded entries; the list is loading again. */
    public void reset() {
        clearItems();
        entries.clear();
        loadRequested = false;
        setState(LoadState.LOADING);
    }

    public final void setState(@NonNull LoadState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(newState);
        }
    }

    /** Called the first time the page shows this list. */
    public void onFirstLoad() {
        if (!loadRequested && items.isEmpty()) {
            loadRequested = true;
            loadMore(null);
        }
    }

    @Nullable
    public PageLifecycleHandler getPageLifecycle() {
        return this;
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        observer.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        observer.removeListener(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return state;
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        stateListeners.remove(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return viewFactory;
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    /** A list shown before its page reports it shown starts loading here. */
    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        onShown();
    }

    @Override
    public void onItemChanged(@NonNull FeedItem2 item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            observer.notifyChanged(index, Collections.singletonList(item), null);
        }
    }

    @Override
    public void onItemRemoved(@NonNull FeedItem2 item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            removeItems(index, 1);
        }
    }

    @Override
    public void onAttached() {
        attached = true;
    }

    @Override
    public void onShown() {
        if (destroyed) {
            return;
        }
        shown = true;
        if (!everShown) {
            everShown = true;
            onFirstLoad();
        }
    }

    @Override
    public void onHidden() {
        shown = false;
    }

    @Override
    public void onDetached() {
        attached = false;
        shown = false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    /** Hears the entries of one backend request. */
    public interface Listener {
        void onResult(@NonNull List<FeedEntry> loaded, @Nullable LoadMoreInfo loadMoreInfo);

        void onError();
    }

    /** Adds the entries of a request to this list and reports the outcome to the callback. */
    public class Callback implements Listener {
        @Nullable
        public final Consumer2<RefreshResult> callback;

        public Callback(@Nullable Consumer2<RefreshResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@NonNull List<FeedEntry> loaded, @Nullable LoadMoreInfo loadMoreInfo) {
            if (destroyed) {
                return;
            }
            int before = items.size();
            onItemsLoaded(loaded);
            if (callback != null) {
                callback.accept(RefreshResult.of(true, items.size() > before));
            }
        }

        @Override
        public void onError() {
            if (destroyed) {
                return;
            }
            if (items.isEmpty()) {
                setState(LoadState.BROKEN);
            }
            if (callback != null) {
                callback.accept(RefreshResult.FAILURE);
            }
        }
    }

    /** News cards of the given type for the loaded articles, which are marked as read from this feed, and a match card (a cricket one for a cricket match) for each match. */
    @NonNull
    public final List<FeedItem2> newsCards(@NonNull List<FeedEntry> entries, int cardType, @Nullable ResultCallback2 cardListener) {
        List<FeedItem2> cards = new ArrayList<>(entries.size());
        for (FeedEntry entry : entries) {
            if (entry instanceof NewsArticle) {
                NewsArticle article = (NewsArticle) entry;
                article.feedInfo.feedbackOrigin = feedbackOrigin;
                cards.add(new NewsCardItem(cardType, backend, article, availability, null, cardListener));
            } else if (entry instanceof MatchFeedEntry) {
                MatchData match = ((MatchFeedEntry) entry).match;
                match.trackingInfo.origin = feedbackOrigin;
                cards.add(new com.opera.android.recommendations.newsfeed_adapter.MatchCardItem(backend, match,
                        com.opera.android.recommendations.newsfeed_adapter.MatchCardItem.Style.SINGLE_CARD,
                        match.cricket != null ? com.opera.android.recommendations.newsfeed_adapter.MatchCardItem.CardType.BIG_CRICKET_CARD_IN_FEED
                                : com.opera.android.recommendations.newsfeed_adapter.MatchCardItem.CardType.NORMAL_CARD));
            }
        }
        return cards;
    }
}
