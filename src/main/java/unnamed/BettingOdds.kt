package unnamed

/** The odds offered for one match, by market. */
data class BettingOdds(
    val winDrawLose: List<WinDrawLoseOdd>,
    val overUnder: List<OverUnderOdd>,
)
