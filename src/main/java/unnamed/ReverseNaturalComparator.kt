package unnamed

import java.util.Comparator

/**
 * Compares b to a, which gives descending order. Reversing it returns the natural order.
 */
object ReverseNaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = naturalOrder()
}
