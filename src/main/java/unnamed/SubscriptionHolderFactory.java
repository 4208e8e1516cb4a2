package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.SubscriptionState;
import com.opera.android.startpage.layout.feed_specific.FeedItemViewFactory;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.List;

/**
 * Makes the page of a football matches tab in subscription mode: the teams of its list item
 * (PublisherListItem), those the reader subscribed to or the recommended ones.
 */
public final class SubscriptionHolderFactory {
    @NonNull
    public final FeedItemViewFactory factory;
    @NonNull
    public final List<?> items;
    @NonNull
    public final FeedItemViewFactory.ItemCallbacks callbacks;
    @Nullable
    public final StartPageFeed.FeedObserver observer;
    @NonNull
    public final SubscriptionState.Mode mode;

    public SubscriptionHolderFactory(@NonNull FeedItemViewFactory factory, @NonNull List<?> items,
            @NonNull FeedItemViewFactory.ItemCallbacks callbacks, @Nullable StartPageFeed.FeedObserver observer,
            @NonNull SubscriptionState.Mode mode) {
        this.factory = factory;
        this.items = items;
        this.callbacks = callbacks;
        this.observer = observer;
        this.mode = mode;
    }

    @NonNull
    public FeedViewHolder build(@NonNull ViewGroup parent, @NonNull KeyedItem item, @Nullable Object state) {
        PublisherType type = factory.publisherType;
        for (Object entry : items) {
            if (entry instanceof PublisherListItem) {
                type = ((PublisherListItem) entry).type;
            }
        }
        StartPageRecyclerView recyclerView = (StartPageRecyclerView) LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.football_team_recycler_view, null);
        if (mode == SubscriptionState.Mode.SUBSCRIBED) {
            return new FootballTeamHolder(recyclerView, type, callbacks.withOrigin(
                    com.opera.android.news.newsfeed.FeedbackOrigin.FOOTBALL_SUBSCRIBED_MATCHES_PAGE));
        }
        PublisherType recommendedType = type;
        return new FootballTeamHolder(recyclerView, type, callbacks.withOrigin(
                com.opera.android.news.newsfeed.FeedbackOrigin.FOOTBALL_RECOMMENDED_MATCHES_PAGE)) {
            @Override
            public void load(@NonNull PublisherListener listener) {
                App.appState().getNewsFeedBackend().getPublisherFeed(recommendedType)
                        .requestRelatedPublishers(null, null, null, listener, null, callbacks.origin);
            }
        };
    }
}
