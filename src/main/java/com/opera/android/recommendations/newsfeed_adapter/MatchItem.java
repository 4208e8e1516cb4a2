package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FeedItem2;
import unnamed.MatchInfo2;
import unnamed.OddsInfo;
import unnamed.RequestCodes2;

/**
 * A match in a match slide (MatchViewHolder): the match, its betting odds (replaced when the odds
 * are refreshed, MultiFootballMatchesItemViewHolder) and the sport it is a match of.
 */
public class MatchItem extends FeedItem2 {
    public static final int MATCH_SLIDE = RequestCodes2.nextRequestCode(null);
    public static final int CRICKET_SLIDE = RequestCodes2.nextRequestCode(null);

    public enum Type {
        FOOTBALL,
        CRICKET
    }

    @NonNull
    public final MatchInfo2 matchInfo;
    @Nullable
    public OddsInfo odds;
    @NonNull
    public final Type type;

    public MatchItem(@NonNull MatchInfo2 matchInfo, @Nullable OddsInfo odds, @NonNull Type type) {
        this.matchInfo = matchInfo;
        this.odds = odds;
        this.type = type;
    }

    /** Shown by the match slide holder; the factory's cricket slide type binds a MatchCardItem. */
    @Override
    public int getViewType() {
        return MATCH_SLIDE;
    }
}
