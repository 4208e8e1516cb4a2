package unnamed

/** The state of the match info a details section shows (InfoMatchDetailsCollector): loaded, loading, failed or not asked yet. */
sealed class InfoState {
    class Success(val value: Any?) : InfoState()

    object Loading : InfoState()

    object Error : InfoState()

    object Init : InfoState()
}
