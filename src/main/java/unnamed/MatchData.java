package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One match as shown on a match card. Team arrays hold the host at index 0 and the guest at
 * index 1.
 */
public final class MatchData {
    /** Ordinals are used by the card: 0 not started, 1 live, 2 ended. */
    public enum Status {
        NOT_STARTED,
        LIVE,
        ENDED
    }

    /** Ids the feed server attaches for feedback reports; requestId is null for local matches. */
    public static final class TrackingInfo {
        @Nullable
        public final String requestId;
        /** Where the card was shown and the server's infra feedback, set by the list that shows it. */
        @Nullable
        public com.opera.android.news.newsfeed.FeedbackOrigin origin;
        @Nullable
        public String infraFeedback;

        public TrackingInfo(@Nullable String requestId) {
            this.requestId = requestId;
        }
    }

    @NonNull
    public final String id;
    @NonNull
    public final String[] teamIds;
    @NonNull
    public final String[] teamNames;
    @NonNull
    public final String[] logos;
    @Nullable
    public final String league;
    @NonNull
    public Status status;
    /** Kick-off time in seconds since the epoch. */
    public final long startTime;
    /** Host and guest goals; read only once the match has started. */
    @NonNull
    public int[] scores;
    public boolean hasHighlights;
    /** Seconds played so far in a live match. */
    public long playedTime;
    @NonNull
    public final TrackingInfo trackingInfo;
    /** The cricket scores and names of a cricket match card; null for other matches. */
    @Nullable
    public MatchInfo3 cricket;

    public MatchData(@NonNull String id, @NonNull String[] teamIds, @NonNull String[] teamNames,
            @NonNull String[] logos, @Nullable String league, @NonNull Status status, long startTime,
            @NonNull int[] scores, boolean hasHighlights, long playedTime,
            @NonNull TrackingInfo trackingInfo) {
        this.id = id;
        this.teamIds = teamIds;
        this.teamNames = teamNames;
        this.logos = logos;
        this.league = league;
        this.status = status;
        this.startTime = startTime;
        this.scores = scores;
        this.hasHighlights = hasHighlights;
        this.playedTime = playedTime;
        this.trackingInfo = trackingInfo;
    }
}
