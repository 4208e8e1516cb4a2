/*
 * Orders nullable comparables with null first: null against 5 gives -1, and two nulls or the same
 * instance give 0.
 */
package unnamed

object NullableComparisons {
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(v1: T?, v2: T?): Int = when {
        v1 === v2 -> 0
        v1 == null -> -1
        v2 == null -> 1
        else -> v1.compareTo(v2)
    }
}
