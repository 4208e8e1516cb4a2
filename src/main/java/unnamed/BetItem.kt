/*
 * Pairs a BetModel with the showBg flag as one immutable value.
 */
package unnamed

data class BetItem(
    val model: BetModel,
    val showBg: Boolean,
)
