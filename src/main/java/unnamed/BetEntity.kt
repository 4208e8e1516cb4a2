/*
 * Immutable record of one bet: its origin, match and team names, the chosen odd with value and
 * delta, an optional handicap spread and a header.
 */
package unnamed

data class BetEntity(
    val betId: Int,
    val origin: BetOrigin,
    val matchId: Long,
    val homeTeamName: String,
    val awayTeamName: String,
    val betName: String,
    val oddId: String,
    val oddName: String,
    val oddValue: Float,
    val oddDelta: Float,
    val handicapSpread: Float?,
    val header: String
)
