package unnamed

import android.content.Context
import android.util.SparseIntArray

/**
 * A games list adapter with several row types: each item tells its type (CountProvider.getCount)
 * and addItemType names the layout of each type.
 */
abstract class BaseMultiItemAdapter<T : CountProvider, VH : GameViewHolder>(context: Context, data: List<T>?) :
    BaseRecyclerAdapter<T, VH>(context, data) {

    private val layouts = SparseIntArray()

    fun addItemType(type: Int, layoutId: Int) {
        layouts.put(type, layoutId)
    }

    override fun itemTypeOf(position: Int): Int = getItem(position)?.getCount() ?: 0

    override fun layoutFor(viewType: Int): Int = layouts.get(viewType)
}
