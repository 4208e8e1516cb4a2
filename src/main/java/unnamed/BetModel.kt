package unnamed

/** A bet as the bets panel lists it: the bet's id and its current odds. */
data class BetModel(
    val id: Int,
    val odds: Float,
)
