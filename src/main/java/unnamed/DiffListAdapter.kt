/*
 * Applies a new item list to the inherited list by diffing it against the current items and
 * replaying the result as at most one ranged edit. submitItems runs DiffUtil on a ListDiffCallback
 * built from the current items, the new items and diffCallback, and sends the updates to a
 * ChangeCollector. The collector reduces them to one Change: Initial when nothing was reported,
 * Insert or Remove for a single ranged update, and NoChange for anything else, which becomes a
 * full clear and reinsert.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

class DiffListAdapter<T : FeedItem2>(items: List<FeedItem2>, viewFactory: ItemViewFactory) : ObservableItemList2(items, viewFactory, null) {

    @JvmField
    val diffCallback: DiffUtil.ItemCallback<T> = ItemDiffCallback<T>()

    fun submitItems(newItems: List<T>) {
        @Suppress("UNCHECKED_CAST")
        val currentItems = items as List<T>
        val callback = diffCallback
        val pdc = ListDiffCallback<T>(currentItems, newItems, callback)
        val listUpdateCallback = ChangeCollector()
        // change is lateinit and the callbacks read it before writing, so it must be seeded here
        // or the first update throws UninitializedPropertyAccessException.
        listUpdateCallback.change = Initial.instance
        DiffUtil.calculateDiff(pdc).dispatchUpdatesTo(listUpdateCallback)
        when (val changeCollector = listUpdateCallback.change) {
            // No update was reported, nothing to do
            is Initial -> {}
            is NoChange -> {
                // A content change, a move or more than one update lands here: the whole range is
                // cleared, then the new list is inserted from position 0.
                removeItems(0, currentItems.size)
                insertItems(0, newItems)
            }
            is Insert -> {
                val position = changeCollector.position
                val count = changeCollector.count
                // Insert positions refer to the new list, so Insert(2, 3) copies newItems[2..4] in
                // at position 2.
                val newInsertItems = newItems.subList(position, count + position)
                insertItems(position, newInsertItems)
            }
            is Remove -> {
                val position = changeCollector.position
                val count = changeCollector.count
                removeItems(position, count)
            }
        }
    }

    abstract class Change

    // Records a single insert or remove; any other or further update becomes NoChange
    class ChangeCollector : ListUpdateCallback {

        lateinit var change: Change

        override fun onInserted(position: Int, count: Int) {
            // Initial has no equals override, so == is identity and only the shared instance
            // counts as nothing recorded yet; any second update yields NoChange.
            change = if (change == Initial.instance) Insert(position, count) else NoChange.instance
        }

        override fun onRemoved(position: Int, count: Int) {
            change = if (change == Initial.instance) Remove(position, count) else NoChange.instance
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) = onChanged(fromPosition, toPosition, Unit)

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            change = NoChange.instance
        }
    }

    class Initial: Change() {
        companion object {
            @JvmField
            val instance = Initial()
        }
    }

    class NoChange private constructor(): Change() {
        companion object {
            @JvmField
            val instance = NoChange()
        }
    }


    data class Insert(val position: Int, val count: Int) : Change()

    data class Remove(val position: Int, val count: Int) : Change()

    class ItemDiffCallback<T : FeedItem2> : DiffUtil.ItemCallback<T>() {

        /**
         * Treats every pair as the same item, so only areContentsTheSame, which uses equals, tells
         * them apart.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.equals(newItem)
        }
    }
}
