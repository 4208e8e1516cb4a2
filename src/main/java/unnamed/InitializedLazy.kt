package unnamed

import java.io.Serializable

/** A lazy whose value is already known; what a lazy is serialized as. */
class InitializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
