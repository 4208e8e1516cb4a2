package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The cricket side of a match card (MatchCardViewHolder2): the team names (host first, with the
 * short names of the big cards), the state as a 1-based ordinal (1 not started, 2 live, 3 ended;
 * see TaskJsonCodec.toOrdinal), the start in seconds, and the runs and overs of each side as the
 * server words them, with the status line.
 */
public final class MatchInfo3 {
    @NonNull
    public final String[] teamNames;
    @Nullable
    public final String[] altTeamNames;
    public final int state;
    public final long startTimeSeconds;
    @Nullable
    public final String[] scores;
    @Nullable
    public final String[] rounds;
    @NonNull
    public final String status;

    public MatchInfo3(@NonNull String[] teamNames, @Nullable String[] altTeamNames, int state, long startTimeSeconds,
            @Nullable String[] scores, @Nullable String[] rounds, @NonNull String status) {
        this.teamNames = teamNames;
        this.altTeamNames = altTeamNames;
        this.state = state;
        this.startTimeSeconds = startTimeSeconds;
        this.scores = scores;
        this.rounds = rounds;
        this.status = status;
    }
}
