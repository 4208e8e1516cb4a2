/*
 * Nullable Long values for match phases: start, each regular and extra half with its extended
 * variant, and current.
 */
package unnamed

data class TimeData(
        val start: Long?,
        val firstHalf: Long?,
        val firstHalfExtended: Long?,
        val secondHalf: Long?,
        val secondHalfExtended: Long?,
        val firstHalfExtra: Long?,
        val firstHalfExtraExtended: Long?,
        val secondHalfExtra: Long?,
        val secondHalfExtraExtended: Long?,
		val current: Long?
)
