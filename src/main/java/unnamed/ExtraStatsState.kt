/*
 * Pairs a statistic's display name with the home and away team values.
 */
package unnamed

internal data class ExtraStatsState(
    val displayName: String,
    val homeTeam: MatchStat.TeamStat,
    val awayTeam: MatchStat.TeamStat,
)
