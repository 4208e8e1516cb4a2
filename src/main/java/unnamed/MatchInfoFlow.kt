/*
 * Adapts a flow of MatchHeader into MatchInfo by applying mapper to each element as the source is
 * collected.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchInfoFlow(
  private val source: Flow<MatchHeader>,
  private val mapper: (MatchHeader) -> MatchInfo
) : Flow<MatchInfo> {
  override suspend fun collect(collector: FlowCollector<MatchInfo>) {
    source.collect { message -> collector.emit(mapper(message)) }
  }
}
