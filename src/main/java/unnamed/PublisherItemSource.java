package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A list of publisher cards built from a set of publishers; subclasses decide where the set comes
 * from and which holders show the cards.
 */
public abstract class PublisherItemSource implements ItemListSource, FeedItem2.Container {
    @NonNull
    public final ArrayList<FeedItem2> items = new ArrayList<>();
    @NonNull
    public final ItemChangeNotifier observer = new ItemChangeNotifier();
    @NonNull
    public final ListenerList<StateListener> stateListeners = new ListenerList<>();
    @Nullable
    public final PublisherCard.CardSource cardSource;
    @NonNull
    public final FeedbackOrigin feedbackOrigin;
    @NonNull
    public final NewsFeedBackend newsFeedBackend;
    /** Tracking source handed to each card's follow and select reports. */
    @Nullable
    public final String feedSourceName;
    @NonNull
    public final PublisherType publisherType;
    @NonNull
    public LoadState state = LoadState.LOADING;
    public boolean released;

    public PublisherItemSource(@Nullable PublisherCard.CardSource cardSource, @NonNull FeedbackOrigin feedbackOrigin,
            @NonNull NewsFeedBackend newsFeedBackend, @Nullable String feedSourceName, @NonNull PublisherType publisherType) {
        this.cardSource = cardSource;
        this.feedbackOrigin = feedbackOrigin;
        this.newsFeedBackend = newsFeedBackend;
        this.feedSourceName = feedSourceName;
        this.publisherType = publisherType;
    }

    /** The card source of the cards made for publishers of the given type. */
    @Nullable
    public PublisherCard.CardSource getCardSource(@NonNull PublisherType type) {
        return cardSource;
    }

    @NonNull
    public ArrayList<FeedItem2> createItems(@NonNull Set<PublisherInfo> publishers) {
        ArrayList<FeedItem2> cards = new ArrayList<>(publishers.size());
        for (PublisherInfo info : publishers) {
            cards.add(new PublisherCard(info, null, newsFeedBackend, getCardSource(info.type), null, feedSourceName));
        }
        return cards;
    }

    /** Replaces the cards with those of the given publishers. */
    public void setPublishers(@NonNull Set<PublisherInfo> publishers) {
        removeItems(0, items.size());
        insertItems(0, createItems(publishers));
    }

    /** The set is already held: the callback hears success, with nothing new. */
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        if (callback != null) {
            callback.accept(RefreshResult.of(true, false));
        }
    }

    public void release() {
        released = true;
    }

    public boolean accepts(@NonNull PublisherCard card) {
        return !released && items.contains(card);
    }

    /** Follows or unfollows the card's publisher through the backend. */
    public boolean followPublisher(@NonNull PublisherCard card, boolean follow) {
        if (!accepts(card)) {
            return false;
        }
        newsFeedBackend.followPublisher(card.publisher, follow, Consumer2.NO_OP);
        return true;
    }

    public boolean isTagged() {
        return false;
    }

    public boolean isSuggestionList() {
        return false;
    }

    public boolean isNewSuggestion() {
        return false;
    }

    public boolean hasFixedContent() {
        return false;
    }

    public boolean isSelectionEnabled() {
        return false;
    }

    public boolean isPreselected() {
        return false;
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

    public final void setState(@NonNull LoadState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(newState);
        }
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

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return null;
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        if (state == LoadState.LOADING && items.isEmpty()) {
            refresh(null);
        }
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
}
