package unnamed

/**
 * Handles H2H model load errors.
 */
class HeadToHeadModelErrorHandler(private val viewModel: HeadToHeadViewModel) {

    suspend fun handle(error: Throwable) {
        // Any failure replaces the current state, including a loaded model.
        viewModel.modelsState.value = ErrorState(error)
    }
}
