/*
 * Singleton BaseType value that equals only other EmptyState references.
 */
package unnamed

object EmptyState : BaseType() {
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?) = other is EmptyState
}
