package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The match a match slide card shows (MatchViewHolder): its state as a 1-based ordinal (not started,
 * live, finished, cancelled, interrupted; see TaskJsonCodec.toOrdinal), times in seconds, the two
 * teams (host first) and the scores, with the period or detailed scores when the match has them.
 */
public final class MatchInfo2 {
    @NonNull
    public final String id;
    @NonNull
    public final String[] teamIds;
    public final int status;
    public final boolean postponed;
    /** Kick-off, in seconds. */
    public final long timestamp;
    /** The live minute or the end label as the server words it; may be empty. */
    @NonNull
    public final String statusText;
    public final long elapsedSeconds;
    public final long extraTimeSeconds;
    @Nullable
    public final String winnerId;
    @NonNull
    public final int[] scores;
    @Nullable
    public final int[] periodScores;
    @Nullable
    public final int[] detailedScores;

    public MatchInfo2(@NonNull String id, @NonNull String[] teamIds, int status, boolean postponed, long timestamp,
            @NonNull String statusText, long elapsedSeconds, long extraTimeSeconds, @Nullable String winnerId,
            @NonNull int[] scores, @Nullable int[] periodScores, @Nullable int[] detailedScores) {
        this.id = id;
        this.teamIds = teamIds;
        this.status = status;
        this.postponed = postponed;
        this.timestamp = timestamp;
        this.statusText = statusText;
        this.elapsedSeconds = elapsedSeconds;
        this.extraTimeSeconds = extraTimeSeconds;
        this.winnerId = winnerId;
        this.scores = scores;
        this.periodScores = periodScores;
        this.detailedScores = detailedScores;
    }
}
