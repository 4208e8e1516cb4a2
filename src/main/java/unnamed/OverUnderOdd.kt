/*
 * Over/under betting selection whose label joins name and handicap spread; for example, name
 * "Over" with spread 2.5 gives "Over 2.5".
 */
package unnamed

data class OverUnderOdd(
	override val betId: Int,
	override val oddId: String,
	override val name: String,
	override val value: Float,
	override val delta: Float,
	override val handicapSpread: Float,
	val type: OverUnderType,
	override val jumpUrl: String
) : BettingOddSelection() {
	override val label: String
		get() = "$name $handicapSpread"
}
