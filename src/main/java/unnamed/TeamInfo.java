package unnamed;

/**
 * A team of a match.
 */
public final class TeamInfo {
}
