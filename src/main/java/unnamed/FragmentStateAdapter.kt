package unnamed

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * A ViewPager2 adapter over a list of page items; each page's fragment comes from [factory].
 * Subclasses give every item a stable id ([getItemId]), so that a page keeps its fragment across
 * [submitList] calls while its item stays in the list.
 */
abstract class FragmentStateAdapter<T>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val factory: FragmentFactory<T>,
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

    private var items: List<T> = emptyList()

    /** The stable id of page; equal ids mean the same page. */
    abstract fun getItemId(page: T): Long

    fun getItem(position: Int): T = items[position]

    /** Replaces the pages. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<T>) {
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = factory.createFragment(items[position])

    override fun getItemId(position: Int): Long = getItemId(items[position])

    override fun containsItem(itemId: Long): Boolean = items.any { getItemId(it) == itemId }
}
