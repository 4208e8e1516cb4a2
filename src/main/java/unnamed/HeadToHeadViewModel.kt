package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class HeadToHeadViewModel(
    @JvmField val getHeadToHeadModelsUseCase: GetHeadToHeadModelsUseCase,
) : androidx.lifecycle.ViewModel() {
    /** The form the fragment's default factory makes (FootballHeadToHeadView's `by parent.viewModels()`). */
    constructor() : this(GetHeadToHeadModelsUseCase())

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
