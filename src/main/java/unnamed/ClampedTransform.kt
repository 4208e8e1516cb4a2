package unnamed

/**
 * A mapping of numbers whose results are kept between [minValue] and [maxValue].
 */
interface ClampedTransform {
    val mapper: Mapper
    val minValue: Double
    val maxValue: Double

    /** Maps one number to another. */
    fun interface Mapper {
        fun map(value: Double): Double
    }
}
