package unnamed

import androidx.recyclerview.widget.p

/**
 * Item callbacks are applied by looking up each position in both lists. Neither list may change
 * while a diff runs.
 */
class ListDiffCallback<T>(
    val oldList: List<T>,
    val newList: List<T>,
    val itemDiffCallback: p.e<T>
) : p.b() {
    override fun e() = oldList.size

    override fun d() = newList.size

    override fun a(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.a(oldList[oldItemPosition], newList[newItemPosition])

    override fun b(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.b(oldList[oldItemPosition], newList[newItemPosition])

    override fun c(oldItemPosition: Int, newItemPosition: Int) =
        itemDiffCallback.c(oldList[oldItemPosition], newList[newItemPosition])
}
