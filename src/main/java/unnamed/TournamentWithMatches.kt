package unnamed

/** A stored tournament with its stored matches (each with its teams), earliest first. */
class TournamentWithMatches(
    val tournament: TournamentEntity,
    val matches: List<MatchDetails>,
)
