/*
 * Immutable per-team display values: logo URL, possession label and chart value.
 */
package unnamed

data class TeamState (
    val logoUrl: String?,
    val possessionText: String,
    val possessionChartValue: Float,
)
