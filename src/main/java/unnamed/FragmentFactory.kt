package unnamed

import androidx.fragment.app.Fragment

/** Creates the page fragment for one item of a [FragmentStateAdapter]. */
fun interface FragmentFactory<T> {
    fun createFragment(item: T): Fragment
}
