/*
 * Holds either a success value or an ErrorInfo describing a failure.
 */
package unnamed

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure(val error: ErrorInfo) : Result<Nothing>()
}
