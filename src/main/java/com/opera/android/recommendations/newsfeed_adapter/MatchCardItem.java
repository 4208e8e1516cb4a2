package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.FeedItem2;
import unnamed.FootballMatchPage;
import unnamed.ListenerList;
import unnamed.MatchData;
import unnamed.OnResoledCallback;
import unnamed.OnStateChangedListener2;
import unnamed.TeamFollowManager;

/**
 * A match card. While holders listen, the item observes the team follow manager and tells them
 * when this match's follow state changes.
 */
public class MatchCardItem extends FeedItem2 implements OnResoledCallback<String> {
    /** Ordinals matter: MatchCardViewHolder picks sizes and colours by them. */
    public enum Style {
        MATCH_DETAIL_HEADER,
        CAROUSEL_CARD,
        LIST_CARD,
        SINGLE_CARD
    }

    /** Ordinals matter: MatchCardViewHolder2 picks sizes, names and colours by them. */
    public enum CardType {
        NORMAL_CARD,
        CAROUSEL_CARD,
        LIST_CARD,
        COMMENTARY_CARD,
        BIG_CRICKET_CARD,
        BIG_CRICKET_CARD_IN_FEED
    }

    @NonNull
    public final NewsFeedBackend newsFeed;
    @NonNull
    public final MatchData match;
    @NonNull
    public final Style style;
    @NonNull
    public final CardType cardType;
    /** Bound holders that want follow state changes. */
    @NonNull
    public final ListenerList<OnStateChangedListener2> listeners = new ListenerList<>();

    public MatchCardItem(@NonNull NewsFeedBackend newsFeed, @NonNull MatchData match,
            @NonNull Style style, @NonNull CardType cardType) {
        this.newsFeed = newsFeed;
        this.match = match;
        this.style = style;
        this.cardType = cardType;
    }

    /** The feed's match card types (NewsFeedAdapter): a cricket match has its own card. */
    @Override
    public int getViewType() {
        return match.cricket != null ? MatchCardType.CRICKET_MATCH : MatchCardType.SINGLE_MATCH;
    }

    /** Called by the follow manager with the id of a match whose follow state changed. */
    @Override
    public void onResolved(String matchId) {
        if (!match.id.equals(matchId)) {
            return;
        }
        boolean following = newsFeed.followManager.get().isFollowing(match.id);
        for (OnStateChangedListener2 listener : listeners) {
            listener.onChanged(following);
        }
    }

    /** Opens the match's football page, as the app's football links and match reminders do. */
    public void openMatchDetail() {
        App.apexFootballService().navigate(new FootballMatchPage(Long.parseLong(match.id), null));
    }

    /** The highlights are on the match's page (no page id for them is known). */
    public void openHighlights() {
        openMatchDetail();
    }

    /** Cricket cards open the match straight away. */
    public void openMatch() {
        openMatchDetail();
    }
}
