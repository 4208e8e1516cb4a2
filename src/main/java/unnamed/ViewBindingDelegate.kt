package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that lives as long as the fragment's view: when the view is destroyed the
 * value is handed to onClear and dropped, and reading it before it is set again throws.
 */
fun <T> viewBinding(fragment: Fragment, onClear: (T) -> Unit): ReadWriteProperty<Any?, T> =
    ViewBoundProperty(fragment, onClear)

/** The same property of the fragment itself (BaseTeamsFragment's view binding). */
fun <T> Fragment.viewLifecycle(onClear: (T) -> Unit): ReadWriteProperty<Any?, T> = viewBinding(this, onClear)

private class ViewBoundProperty<T>(fragment: Fragment, private val onClear: (T) -> Unit) : ReadWriteProperty<Any?, T> {
    private var set = false
    private var value: T? = null

    init {
        // The view's owner is posted once its view exists; the value is cleared when that view goes.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    clear()
                }
            })
        }
    }

    private fun clear() {
        if (!set) return
        @Suppress("UNCHECKED_CAST")
        val old = value as T
        set = false
        value = null
        onClear(old)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        check(set) { "${property.name} is only set while the fragment's view exists" }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        set = true
    }
}
