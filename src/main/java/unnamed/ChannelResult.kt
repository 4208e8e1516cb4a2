/*
 * Wraps a single untyped value that is either an ordinary payload or a Failed marker. Closed is a
 * Failed that also carries an optional cause. A single shared FAILED instance stands for a failure
 * that has no cause.
 */
package unnamed

/**
 * Holds either a value or the [Failed] / [Closed] state of an operation.
 */
@JvmInline
public value class ChannelResult<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) {
    public companion object {
        internal val FAILED: Failed = Failed()
    }

    /**
     * Only Closed prints as itself, so the plain FAILED marker prints as "Value(Failed)".
     */
    override fun toString(): String =
        when (value) {
            is Closed -> value.toString()
            else -> "Value($value)"
        }

    @PublishedApi
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    @PublishedApi
    internal class Closed(
        @JvmField
        public val cause: Throwable?
    ) : Failed() {
        /**
         * Two Closed markers are equal when their causes are equal, so two markers with null
         * causes are equal.
         */
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        /**
         * Kotlin's hashCode on a nullable value gives 0 when cause is null.
         */
        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }
}
