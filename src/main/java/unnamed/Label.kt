/*
 * Immutable holder for a single label string; open so other classes can extend it.
 */
package unnamed

open class Label(
    @JvmField val label: String
)
