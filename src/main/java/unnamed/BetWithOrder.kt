package unnamed

/** A row of table `bet`: the saved bet and its position in the bet slip (`order`). */
data class BetWithOrder(
    val bet: BetEntity,
    val order: Int
)
