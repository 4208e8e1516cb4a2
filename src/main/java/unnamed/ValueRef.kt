package unnamed

/**
 * A mutable reference to a value, shared between a row binding and the listeners and runnables it
 * creates; empty until set.
 */
class ValueRef<T> {
    @JvmField
    var value: T? = null
}
