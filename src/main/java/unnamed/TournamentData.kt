package unnamed

/** What one standings download stores for a tournament: its teams and its league table rows. */
class TournamentData(
    val tournamentId: Long,
    val teams: List<TeamEntity2>,
    val standings: List<TournamentStandingEntity>,
)
