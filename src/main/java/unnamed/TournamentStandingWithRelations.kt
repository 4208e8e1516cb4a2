package unnamed

/** A league table row with its team and tournament rows (null when not stored). */
class TournamentStandingWithRelations(
    val standing: TournamentStandingEntity,
    val team: TeamEntity2?,
    val tournament: TournamentEntity?,
)
