package unnamed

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
