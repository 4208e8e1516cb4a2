/*
 * Replaces each Boolean value with the match-details flow for the given match and re-emits all of
 * that flow's items; a non-Boolean value throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

public suspend fun matchDetailsFlatMap(
    collector: FlowCollector<Any?>,
    value: Any?,
    useCase: GetMatchAndTeamsDetailsUseCase,
    matchId: Long
) {
    val pass = value as Boolean
    val flow = useCase.repository.getMatchDetails(
        matchId,
        pass
    )
    collector.emitAll(flow)
}
