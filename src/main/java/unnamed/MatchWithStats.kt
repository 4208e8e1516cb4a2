package unnamed

/** A stored match with its two teams and its statistics rows. */
class MatchWithStats(
    val match: MatchEntity,
    val homeTeam: TeamEntity2?,
    val awayTeam: TeamEntity2?,
    val stats: List<MatchStat>,
)
