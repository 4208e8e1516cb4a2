/*
 * Lazy value computed on the first read, with no locking; after that the initializer is dropped
 * and the stored result is returned.
 */
package unnamed

import java.io.Serializable

internal class UnsafeLazyImpl<T>(initializer: () -> T): Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = UninitializedValue

    override val value: T
        get() {
            // UninitializedValue marks the empty state, so a computed null is stored and not
            // computed again.
            if (storedValue === UninitializedValue) {
                storedValue = initializer!!()
                initializer = null
            }
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as InitializedLazy, which forces the value first.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
