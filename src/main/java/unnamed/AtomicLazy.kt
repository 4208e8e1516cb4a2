/*
 * Holds a value computed by `initializer` and published into `b` with a compare-and-set. Threads
 * that race may each run the initializer, but all of them return the first result stored. Java
 * serialization writes an InitializedLazy of the current value in place of this object.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicLazy<T> : Lazy<T>, Serializable {

    @Volatile
    @JvmField
    var initializer: (() -> T)? = null

    // Updated through valueUpdater, which looks this field up by name.
    @Volatile
    @JvmField
    var b: Any? = UninitializedValue

    constructor() {
        throw NullPointerException()
    }

    constructor(i: Int)

    companion object {
        @JvmField
        val valueUpdater: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicLazy::class.java, Any::class.java, "b")
    }

    override fun isInitialized(): Boolean {
        return this.b !== UninitializedValue
    }

    override val value: T
        get() {
            val current = this.b
            if (current !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }
            // A thread that still finds `b` uninitialized runs the initializer itself, so under
            // contention the initializer can run more than once.
            val invoked = this.initializer
            if (invoked != null) {
                val updated = invoked()
                val updater = AtomicLazy.valueUpdater
                // The loop retries only while `b` is still UninitializedValue; once another thread
                // has stored its value, the loop ends and that stored value is returned instead of
                // `updated`.
                do {
                    val cas: Boolean = updater.compareAndSet(this, UninitializedValue, updated)
                    if (cas) {
                        // Once the swap succeeds the initializer is no longer needed, so its
                        // captured state can be released, and later reads take the fast path.
                        this.initializer = null
                        return updated
                    }
                } while (updater.get(this) === UninitializedValue)
            }
            @Suppress("UNCHECKED_CAST")
            return this.b as T
        }

    /**
     * Reading `value` here forces initialization before serialization.
     */
    private fun writeReplace(): Any {
        return InitializedLazy(this.value)
    }

    override fun toString(): String {
        return if (this.isInitialized()) this.value.toString() else "Lazy value not initialized yet."
    }

}
