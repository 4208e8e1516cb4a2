/*
 * A ResultState holding a failure, whose equality, hash and text all derive from the wrapped
 * cause.
 */
package unnamed

class ErrorResult(val cause: Throwable) : ResultState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        return cause == other.cause
    }

    override fun hashCode(): Int {
        return cause.hashCode()
    }

    override fun toString(): String {
        return "Error(cause=$cause)"
    }
}
