package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class HeadToHeadViewModel(
    @JvmField val getHeadToHeadModelsUseCase: GetHeadToHeadModelsUseCase,
) : androidx.lifecycle.ViewModel() {

    @JvmField
    var job: LoadTask? = null

    @JvmField
    var lastLoadedMatchId: Long? = null

    /** When the model last shown was updated, as HeadToHeadModelCollector sets it. */
    @JvmField
    var lastUpdated: Long? = null

    @JvmField
    val _modelsState = MutableStateFlow<BaseType>(LoadingModelState)

    /**
     * The same mutable flow as _modelsState, starting in LoadingModelState.
     */
    @JvmField
    val modelsState = _modelsState
}
