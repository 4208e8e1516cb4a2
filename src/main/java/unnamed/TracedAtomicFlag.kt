/*
 * An atomic boolean flag stored as an int, 1 for set and 0 for clear, that logs each successful
 * compare-and-set to its trace unless that trace is None.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TracedAtomicFlag (private val trace: kotlinx.atomicfu.TraceBase) {

    private companion object {
        // resolves the volatile field "a" by its name
        val UPDATER = AtomicIntegerFieldUpdater.newUpdater(TracedAtomicFlag::class.java, "a")
    }

    @JvmField
    @Volatile
    var a: Int = 0

    fun compareAndSetState(oldState: Boolean, newState: Boolean): Boolean {
        val result = UPDATER.compareAndSet(this, if (oldState) 1 else 0, if (newState) 1 else 0)
        if (result && trace !== kotlinx.atomicfu.TraceBase.None) trace.append("CAS($oldState, $newState)")
        return result
    }

    val isSet get() = a != 0

    override fun toString(): String = isSet.toString()
}
