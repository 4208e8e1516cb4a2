package unnamed

/** A state kept by [StateHolder]: idle, loading, failed, or a result; a result is replaced only by a higher priority. */
sealed interface StateValue<out T> {
    val priority: Int
}

enum class StateSentinel : StateValue<Nothing> {
    Idle;

    override val priority: Int get() = Int.MIN_VALUE
}

class Loading<out T>(override val priority: Int = 0) : StateValue<T>

data class Failure<out T>(val error: Throwable, override val priority: Int = 0) : StateValue<T>

data class Success<out T>(val value: T, override val priority: Int) : StateValue<T>
