package unnamed;

/** A match's header message, which its one user (MatchInfoFlow, which maps each to a MatchInfo) only names. */
public final class MatchHeader {
}
