package unnamed

/**
 * Boxes and reads the results of suspend functions whose state machines are written out by hand:
 * a value, or a failure in the form the Kotlin standard library keeps it, as kotlin.Result does.
 */
object ResultWrapper {
    /** The value boxed as a kotlin.Result, as a suspend function returning Result<T> hands it back. */
    @JvmStatic
    fun success(value: Any?): Any = kotlin.Result.success(value)

    /** The exception of a failed result in its unboxed form, or null for any other value. */
    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? = kotlin.Result.success(value).exceptionOrNull()

    @JvmStatic
    fun failureOf(value: Any?): Throwable? = exceptionOrNull(value)
}
