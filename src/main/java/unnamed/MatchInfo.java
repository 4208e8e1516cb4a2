package unnamed;

/**
 * A match: its two teams and league, whether it is live or finished, and its sport.
 */
public final class MatchInfo {
    public TeamInfo team1;
    public TeamInfo team2;
    public String leagueName;
    public boolean isLive;
    public boolean isFinished;
    public SportType sportType;
}
