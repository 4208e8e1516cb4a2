/*
 * Pairs the home and away team ids with each team's list of recent results.
 */
package unnamed

public data class RecentMatchesModel(
    public val homeTeamId: Long,
    public val awayTeamId: Long,
    public val homeTeamMatchResults: ArrayList<MatchResultItem>,
    public val awayTeamMatchResults: ArrayList<MatchResultItem>,
)
