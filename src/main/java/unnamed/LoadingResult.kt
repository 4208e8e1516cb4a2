package unnamed

/**
 * The result that a refresh emits while it runs, before its success or ErrorResult.
 */
object LoadingResult : ResultState {
    override fun toString() = "Loading"
}
