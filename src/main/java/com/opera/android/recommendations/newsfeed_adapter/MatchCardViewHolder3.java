package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import unnamed.FeedItem2;
import unnamed.MatchInfo2;
import unnamed.TeamFollowManager;
import unnamed.ViewIds;

/**
 * Base of the match slide card (MatchViewHolder), which binds a {@link MatchItem}: the subclass shows
 * the scores and the follow state. A partial update of the item is its odds refresh
 * (MultiFootballMatchesItemViewHolder), bound with the "update_only_odds_view" payload.
 */
public abstract class MatchCardViewHolder3 extends ItemViewHolder {
    /** The kick-off time of a match not started yet; the day is shown beside it. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    @Nullable
    public MatchItem item;
    @Nullable
    public final View scoresContainer;
    @NonNull
    public final TextView mMatchStatusTextView;
    @NonNull
    public final TextView hostScore;
    @NonNull
    public final TextView guestScore;
    @Nullable
    public final View followButton;
    /** True while the match can still change (live, or not started and not postponed). */
    public boolean containsStateToUpdate;

    public MatchCardViewHolder3(@NonNull View view) {
        super(view);
        scoresContainer = view.findViewById(ViewIds.scores_container);
        mMatchStatusTextView = view.findViewById(ViewIds.match_status);
        hostScore = view.findViewById(ViewIds.host_team_score);
        guestScore = view.findViewById(ViewIds.guest_team_score);
        followButton = view.findViewById(ViewIds.follow_button);
    }

    @NonNull
    public static String formatDate(@NonNull SimpleDateFormat format, long epochMillis) {
        return MatchCardViewHolder.formatDate(format, epochMillis);
    }

    @Override
    public void onBound(@NonNull FeedItem2 data) {
        onBound(data, null);
    }

    @Override
    public void onItemUpdated(@NonNull FeedItem2 data, boolean partial) {
        onBound(data, partial ? Collections.singletonList("update_only_odds_view") : null);
    }

    public void onBound(@NonNull FeedItem2 data, @Nullable List<Object> payloads) {
        MatchItem matchItem = (MatchItem) data;
        item = matchItem;
        bindScores(matchItem.matchInfo, matchItem.type);
        boolean following = NewsFeedBackend.isFollowSupported()
                && getNewsFeedBackend().followManager.get().isFollowing(matchItem.matchInfo.id);
        updateFollowIcon(following);
    }

    @Override
    public void onUnbound() {
        item = null;
        super.onUnbound();
    }

    public abstract void bindScores(@NonNull MatchInfo2 match, @NonNull MatchItem.Type type);

    public abstract void updateFollowIcon(boolean isFollowing);
}
