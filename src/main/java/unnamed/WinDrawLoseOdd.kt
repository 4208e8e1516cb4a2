/*
 * One win, draw or lose outcome in a set of betting odds, whose display name is chosen by its
 * outcome type.
 */
package unnamed

data class WinDrawLoseOdd(
    override val betId: Int,
    override val oddId: String,
    override val name: String,
    override val value: Float,
    override val delta: Float,
    override val handicapSpread: Float?,
    val type: OddOutcomeType,
    override val jumpUrl: String,
) : BettingOddSelection() {
    /**
     * Home and away return the team name passed in, while a draw returns the fixed key "_draw_"
     * rather than a team name.
     */
    override fun resolveName(
        homeTeamName: String,
        awayTeamName: String,
    ): String = when (type) {
        OddOutcomeType.HOME -> homeTeamName
        OddOutcomeType.DRAW -> "_draw_"
        OddOutcomeType.AWAY -> awayTeamName
    }
}
