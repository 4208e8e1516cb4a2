/*
 * Pairs betting odds with an optional selected odd, which is null when none is chosen.
 */
package unnamed

data class OddsInfo(
    val bettingOdds: BettingOdds,
    val selectedOdd: BettingOddSelection?,
)
