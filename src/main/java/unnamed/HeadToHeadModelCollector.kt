/*
 * Turns each combined pair into one UI state. A present model comes first and also updates
 * lastUpdated; otherwise a LoadingResult shows loading, and anything else shows empty.
 */
package unnamed

/**
 * Publishes each combined result to the view model's state.
 */
class HeadToHeadModelCollector(private val viewModel: HeadToHeadViewModel) {

    suspend fun collect(models: Pair<*, *>) {
        val model = models.second as HeadToHeadModel?
        when {
            // Checked first, so stored data shows even while the first value is still loading.
            model != null -> {
                viewModel.lastUpdated = model.lastUpdated
                viewModel.modelsState.value = LoadedState(model)
            }
            models.first is LoadingResult -> viewModel.modelsState.value = LoadingModelState
            else -> viewModel.modelsState.value = EmptyState
        }
    }
}
