/*
 * Thread-safe lazy value built on double-checked locking over a volatile field, with a sentinel
 * that marks the value as not yet computed.
 */
package unnamed

import java.io.Serializable

/**
 * [initializer] 用于初始化值的初始化程序。
 * [lock] 可选的对象，用于同步（如果未指定，则使用此实例）。
 */
internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Identity checks against the sentinel tell it apart from any computed value, including null.
     */
    @Volatile
    private var _value: Any? = UninitializedValue
    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Checked again under the lock so that racing threads run the initializer only
                // once.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and the next read retries.
                    // After success the initializer is dropped so that whatever it captures can be
                    // freed.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces the value and writes an InitializedLazy in its place.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
