/*
 * Keeps elements unique and in natural order in a TreeSet seeded from an empty array.
 */
package unnamed

import java.util.TreeSet

class SortedUniqueSet<T : Comparable<T>> {
    val sortedSet: TreeSet<T> = TreeSet<T>().also {
        @Suppress("UNCHECKED_CAST")
        CollectionUtils.toCollection(arrayOf<Comparable<T>>() as Array<T>, it)
    }
}
