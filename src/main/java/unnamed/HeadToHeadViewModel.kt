package unnamed

class HeadToHeadViewModel(
    @JvmField val getHeadToHeadModelsUseCase: GetHeadToHeadModelsUseCase,
) : androidx.lifecycle.ViewModel() {

    @JvmField
    var job: LoadTask? = null

    @JvmField
    var lastLoadedMatchId: Long? = null

    @JvmField
    val _modelsState = StateFlows.mutable(LoadingState)

    /**
     * The same mutable flow as _modelsState, starting in LoadingState.
     */
    @JvmField
    val modelsState = _modelsState
}
