/*
 * Publisher-detail feed for one sports team. loadItems picks a publisher type from the team's
 * sport and asks the backend's sports feed for team news, passing loadCount and lastTimestamp. The
 * result goes through a callback that either feeds onItemsLoaded or marks the feed broken when
 * nothing is shown. addTeamHeader prepends a TeamHeaderCard of grouped items when cards exist and
 * no header is first. createCard tags each article with this feed's source before building it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;

import java.util.ArrayList;
import java.util.List;

public final class TeamNewsfeedAdapter extends PublisherDetailFeed {

    @NonNull
    public final TeamInfo team;
    @NonNull
    public final String teamId;

    public TeamNewsfeedAdapter(@NonNull TeamInfo team, @NonNull NewsFeedBackend feedBackend,
                               @NonNull MultiListener multiListener, @NonNull FeedLoader feedLoader, @NonNull FeedbackOrigin origin, @NonNull String teamId) {
        // The parent gets null as its first argument; the team and its id are kept here instead.
        super(null, feedBackend, multiListener, feedLoader, origin);
        this.team = team;
        this.teamId = teamId;
    }

    @Override
    @NonNull
    public final List<FeedItem2> addTeamHeader(@NonNull List<FeedEntry> items) {
        List<FeedItem2> cards = super.addTeamHeader(items);
        List<FeedItem2> result = cards;
        // The cast requires the parent to return an ArrayList; cards, result and cardList are one
        // object, so inserting a header changes the returned list.
        ArrayList<FeedItem2> cardList = (ArrayList<FeedItem2>)cards;
        // An empty card list is returned unchanged, without a header.
        if (!cardList.isEmpty()) {
            // A header is added when the feed holds nothing yet or its first card is not already a
            // TeamHeaderCard, which avoids stacking a second header.
            if (!(kind.size() > 0) || !(getCardItems().get(0) instanceof TeamHeaderCard)) {
                List<NewsItem2> entries = App.operatingActivitiesManager().getGroupedItems(600, TaskJsonCodec.toOrdinal(this.team.sport), this.teamId);
                if (entries != null && !entries.isEmpty()) {
                    // Added only when grouped items exist for this sport and team id.
                    cardList.add(0, new TeamHeaderCard(entries));
                }
            }
        }

        return result;
    }

    @Override
    public final void onItemsLoaded(@NonNull List<FeedEntry> loaded) {
        super.onItemsLoaded(loaded);
        // Still empty after loading means nothing could be shown, so the feed is marked broken.
        if (kind.size() == 0) {
            setLoadState(FeedStatus.State.BROKEN);
        }
    }

    @Override
    @Nullable
    public final FeedItem2 createCard(@NonNull FeedEntry item) {
        // The source is set before super builds the card, so the card sees it.
        if (item instanceof NewsArticle) {
            ((NewsArticle)item).tracking.source = feedSource;
        }

        return super.createCard(item);
    }

    @Override
    public final void loadItems(@Nullable Consumer2<RefreshResult> refreshCallback) {
        int count = loadCount;
        long fromTimestamp = lastTimestamp;
        // refreshCallback must be a RefreshCallbackAdapter or null; any other Consumer2 type makes
        // this cast throw.
        RefreshCallbackAdapter pullRefreshCallback = (RefreshCallbackAdapter)refreshCallback;
        FeedCallback callWrapper = new FeedCallback<FeedEntry>() {
            @Override
            public void onFailure() {
                // A failure marks the feed broken only when it is empty, so items already shown
                // stay visible.
                if (kind.size() == 0) {
                    setLoadState(FeedStatus.State.BROKEN);
                }

                RefreshCallbackAdapter $this$toBackendCallback_u24default = pullRefreshCallback;
                if ($this$toBackendCallback_u24default != null) {
                    $this$toBackendCallback_u24default.complete(RefreshResult.FAILURE);
                }

            }

            @Override
            public void onSuccess(@NonNull List<FeedEntry> items, @Nullable LoadMoreInfo loadMoreInfo) {
                onItemsLoaded(items);
                RefreshCallbackAdapter $this$toBackendCallback_u24default = pullRefreshCallback;
                if ($this$toBackendCallback_u24default != null) {
                    // The second flag tells whether this load brought any items.
                    $this$toBackendCallback_u24default.complete(RefreshResult.of(true, !items.isEmpty()));
                }

            }
        };
        NewsFeedBackend newsFeed = newsFeedBackend;
        TeamInfo team = this.team;

        PublisherType resolved;
        // Sport ordinal 0 maps to TEAM and 1 to CRICKET_TEAM; any other sport fails at once
        // without a backend request.
        switch(TaskJsonCodec.toOrdinal(team.sport)) {
            case 0:
                resolved = PublisherType.TEAM;
                break;
            case 1:
                resolved = PublisherType.CRICKET_TEAM;
                break;
            default:
                resolved = null;
        }

        PublisherType type = resolved;
        if (type == null) {
            callWrapper.onFailure();
        } else {
            TeamFeedSource backend = newsFeed.getSportsFeed(type);
            // If the backend has no sports feed for this type, the same failure path runs.
            if (backend != null) {
                backend.loadTeamNews(team, count, fromTimestamp, callWrapper);
            } else {
                callWrapper.onFailure();
            }
        }

    }
}
