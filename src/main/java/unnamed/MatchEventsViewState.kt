package unnamed

/**
 * State of the match events screen.
 */
data class MatchEventsViewState(
    val isLoading: Boolean,
    val matchEventsModel: MatchEventsModel?
)
