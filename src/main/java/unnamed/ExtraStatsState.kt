package unnamed

/**
 * Holds a display name together with the home and away teams.
 */
internal data class ExtraStatsState(
    val displayName: String,
    val homeTeam: Team2,
    val awayTeam: Team2,
)
