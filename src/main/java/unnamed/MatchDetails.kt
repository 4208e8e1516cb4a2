package unnamed

/** A stored match with its two teams and its tournament (null when that row is not stored). */
class MatchDetails(
    val match: MatchEntity,
    val homeTeam: TeamEntity2?,
    val awayTeam: TeamEntity2?,
    val tournament: TournamentEntity?,
)
