package unnamed;

/**
 * The two teams of a head-to-head.
 */
public final class HeadToHeadTeams {
}
