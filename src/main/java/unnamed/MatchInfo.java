package unnamed;

/**
 * A match: whether it is live or finished, and its sport.
 */
public final class MatchInfo {
    public boolean isLive;
    public boolean isFinished;
    public SportType sportType;
}
