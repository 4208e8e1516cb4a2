/*
 * Java-callable helpers that create and unwrap the failure form used inside kotlin.Result. The
 * file-level suppression is what lets them reach those internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import org.jetbrains.annotations.NotNull

object CoroutineResults {

    @JvmStatic
    fun failure(@NotNull throwable: Throwable): Any {
        // The returned failure object is what throwOnFailure below recognises.
        return kotlin.createFailure(throwable)
    }

    @JvmStatic
    fun throwOnFailure(@NotNull result: Any) {
        // Any value that is not a kotlin.Result.Failure returns normally.
        if (result is kotlin.Result.Failure) {
            throw result.exception
        }
    }
}
