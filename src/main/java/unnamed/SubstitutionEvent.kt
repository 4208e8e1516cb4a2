/*
 * A match event naming the substituting team, with nullable outgoing and incoming player names.
 */
package unnamed

data class SubstitutionEvent(
    override val eventTime: Long,
    override val homeTeamScore: Int,
    override val awayTeamScore: Int,
    val eventTeam: EventTeam,
    val playerOutName: String?,
    val playerInName: String?
) : MatchEvent(homeTeamScore, awayTeamScore, eventTime)
