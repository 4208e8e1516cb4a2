package unnamed

class NotNullProperty<T>() {
    var value: Long? = null

    // The argument is accepted but not used.
    constructor(ignored: Int) : this()

    override fun toString(): String = buildString {
        append("NotNullProperty(")
        // Shows the value, or a placeholder while it is still null.
        append(if (value != null) "value=$value" else "value not initialized yet")
        append(')')
    }
}
