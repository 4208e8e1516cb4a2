package unnamed

import org.jetbrains.annotations.NotNull

object CoroutineResults {

    @JvmStatic
    fun failure(@NotNull throwable: Throwable): qka.b {
        return qka.b(throwable)
    }

    @JvmStatic
    fun throwOnFailure(@NotNull result: Any) {
        // Any value that is not a qka.b returns normally.
        if (result is qka.b) {
            throw result.a
        }
    }
}
