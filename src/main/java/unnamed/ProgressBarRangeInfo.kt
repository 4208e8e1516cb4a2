/*
 * Describes a progress value inside a range, with an optional step count. The init block rejects a
 * NaN current value.
 */
package unnamed

data class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0
) {
    init {
        require(!current.isNaN()) { "current must not be NaN" }
    }

    companion object {
        val Indeterminate = ProgressBarRangeInfo(0f, 0f..0f)
    }
}
