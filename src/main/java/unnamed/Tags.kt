/*
 * Wraps a map from class to tag value, with EMPTY as a shared empty instance.
 */
package unnamed

internal data class Tags(
    val tags: Map<Class<*>, Any>
) {
    internal companion object {
        val EMPTY = Tags(emptyMap())
    }
}
