/*
 * Builds a network flow and a database flow, either for a start/end time range or for a single
 * match. It combines them into pairs handed to HeadToHeadModelCollector, and routes any exception
 * to HeadToHeadModelErrorHandler.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Loads the head-to-head model and publishes it to the view model's state.
 */
class HeadToHeadModelLoader(
    private val viewModel: HeadToHeadViewModel,
    private val matchId: Long,
    private val startTime: Long?,
    private val endTime: Long?,
) {
    suspend fun load() {
        val api = viewModel.getHeadToHeadModelsUseCase.api

        // The range branch needs both times non-null; a single bound falls back to the matchId
        // queries.
        val networkFlow = when {
            startTime != null && endTime != null ->
                flow(RefreshHeadToHeadCoroutine(api, startTime, endTime))
            else -> flow(HeadToHeadCoroutine(api, matchId))
        }

        val dao = api.dao
        val dbFlow = when {
            startTime != null && endTime != null ->
                HeadToHeadRangeFlow(dao.observeRange(startTime, endTime), api, startTime, endTime)
            else -> MatchModelFlow(dao.observeMatch(matchId), 0)
                .distinctUntilChanged()
                .transformLatest(LatestModelTransform(api))
        }

        // catch sits below onEach, so failures in the collector are caught too. After any error
        // the flow completes and load returns without retrying.
        combine(networkFlow, dbFlow, HeadToHeadModelsContinuation())
            .onEach { HeadToHeadModelCollector(viewModel).collect(it) }
            .catch { HeadToHeadModelErrorHandler(viewModel).handle(it) }
            .collect()
    }
}
