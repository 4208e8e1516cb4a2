package unnamed;

/**
 * The id of a match's tournament.
 */
public final class TournamentId {
}
