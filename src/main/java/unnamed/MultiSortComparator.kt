package unnamed

import com.applovin.impl.r7
import com.applovin.impl.s7
import java.io.File
import java.util.Comparator

class MultiSortComparator(val type: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        when(this.type) {
            // Newest first. Because b is compared to a, later modification times sort earlier.
            0 -> return (b as File).lastModified().compareTo((a as File).lastModified())
            1 ->
            {

                val first = a as PlacedItem
                val second = b as PlacedItem
                val y = first.slot.origin.y
                val y1 = second.slot.origin.y

                // Items sort by slot origin y, then by order() among items with the same y.
                return if(y == y1) first.order().compareTo(second.order()) else y.compareTo(y1)

            }
            else -> return r7.b(a as s7, b as s7)
        }
    }
}
