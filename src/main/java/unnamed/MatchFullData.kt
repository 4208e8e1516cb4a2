/*
 * Groups one match with its tournament id and both teams as one value.
 */
package unnamed

public data class MatchFullData(
    val match: MatchInfo,
    val tournament: TournamentId,
    val homeTeam: TeamInfo,
    val awayTeam: TeamInfo
)
