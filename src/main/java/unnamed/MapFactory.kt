package unnamed

/**
 * Makes a new, empty mutable map for a deserializer to fill.
 */
interface MapFactory {
    fun createEmptyMap(): MutableMap<Any, Any>
}
