package unnamed

/** One schedule download: the tournaments, teams and matches it names, stored together. */
class ScheduleData(
    val tournaments: List<TournamentEntity>,
    val teams: List<TeamEntity2>,
    val matches: List<MatchEntity>,
)
