/*
 * Sorts items by descending order, breaking ties by ascending hashCode.
 */
package unnamed

object ItemOrderComparator : Comparator<SortableItem> {
    override fun compare(a: SortableItem, b: SortableItem): Int =
        b.order.compareTo(a.order).takeIf { it != 0 }
            ?: a.hashCode().compareTo(b.hashCode())
}
