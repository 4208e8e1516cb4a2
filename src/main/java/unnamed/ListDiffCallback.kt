/*
 * Adapts a per-item DiffUtil callback into a whole-list callback. Sizes come from the two lists,
 * and each comparison looks up both positions and hands the items to the item callback.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<T : Any>(
    val oldList: List<T>,
    val newList: List<T>,
    val itemDiffCallback: DiffUtil.ItemCallback<T>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * DiffUtil supplies positions within the sizes reported above.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.getChangePayload(oldList[oldItemPosition], newList[newItemPosition])
}
