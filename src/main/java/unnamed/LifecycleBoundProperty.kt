/*
 * Holds a value tied to a Lifecycle and works as a delegated property. Setting a non-null value
 * registers this object as an observer, and clearing the value unregisters it. On destroy, the
 * held value goes to the callback and is then cleared. Reads and writes through the delegate throw
 * IllegalStateException once the lifecycle is DESTROYED.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

internal class LifecycleBoundProperty<V>(
    private val lifecycleAware: () -> Lifecycle,
    private val onDestroy: (V) -> Unit
) : DefaultLifecycleObserver {

    fun checkNotDestroyed() {
        lifecycleAware().let {
            check(it.currentState != Lifecycle.State.DESTROYED) { "Lifecycle $it is not active" }
        }
    }

    private var value : V? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V? {
        checkNotDestroyed()
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V?) {
        checkNotDestroyed()
        updateValue(value)
    }

    /**
     * Null clears the value and unregisters without the destroyed check, so onDestroy can still
     * call this. A non-null value that replaces another keeps the one registration, and the old
     * value never reaches the destroy callback.
     */
    fun updateValue(newValue: V?) {
        lifecycleAware().let { lifecycle ->
            if (newValue === null) {
                if (value !== newValue) {
                    value = newValue
                    lifecycle.removeObserver(this)
                }
                return@let
            }
            checkNotDestroyed()
            if (value === null) {
                lifecycle.addObserver(this)
            }
            value = newValue
        }
    }

    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = super.onStart(owner)

    override fun onResume(owner: LifecycleOwner) = super.onResume(owner)

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        value?.let(onDestroy::invoke)
        updateValue(null)
    }
}
