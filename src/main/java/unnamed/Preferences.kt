package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class Preferences {

    abstract operator fun <T> get(key: Key<T>): T?

    abstract fun asMap(): Map<Key<*>, Any>

    /**
     * This class compares keys using the given [name]. This means that separate instances of
     * [Key<T>] can be equal if their name is equal.
     */
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean {
            // Equality uses only the name. Key<Int>("x") and Key<String>("x") are equal and hash
            // alike, so they address the same entry.
            return other is Key<*> && name == other.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }

    class Marker<T>
}

/** The editable copy of the stored preferences that an edit's transform writes to. */
class MutablePreferences(values: Map<Preferences.Key<*>, Any> = emptyMap()) : Preferences() {
    private val values = LinkedHashMap(values)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = values[key] as T?

    override fun asMap(): Map<Key<*>, Any> = values.toMap()

    operator fun <T> set(key: Key<T>, value: T) {
        values[key] = value as Any
    }

    fun <T> put(key: Key<T>, value: T) = set(key, value)

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: Key<T>): T? = values.remove(key) as T?
}

/**
 * Runs [transform] (a suspending function of a [MutablePreferences]) on a copy of the current
 * preferences and stores the copy as the new preferences.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RefreshableDataSource<Preferences>.edit(transform: (Any?, Any?) -> Any?): Preferences {
    val update: suspend (Preferences) -> Preferences = { current ->
        val editable = MutablePreferences(current.asMap())
        suspendCoroutineUninterceptedOrReturn<Any?> { transform(editable, it) }
        editable
    }
    return refresh(update as (Any?, Any?) -> Any?)
}
