package unnamed;

/**
 * The earlier matches between two teams.
 */
public final class HeadToHeadMatches {
}
