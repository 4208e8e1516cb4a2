package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun ScoresOddsUpdater.refreshPageOdds() {
    // Prevents overlapping refreshes; the flag clears once fetchOdds returns, throws or is cancelled.
    if (refreshing) return
    refreshing = true

    // Keeps only bettable match items; null when the list has no value yet.
    val matches = oddsHolder.items.value?.mapNotNull {
        when {
            it is MatchItem && it.match.canBet -> it.match
            else -> null
        }
    }
    try {
        fetchOdds(matches = matches)
    } finally {
        refreshing = false
    }
    if (shouldRefresh()) {
        // Cancels any earlier job so only one follow-up refresh runs.
        refreshJob?.cancel()
        refreshJob = lifecycleOwner.lifecycleCoroutineScope.launch {
            refreshPageOddsInner()
        }
    }
}

/**
 * The block that OddsUpdateCollector launches when the odds are switched on: one refresh of the page's odds.
 * [completion] is the launcher's slot for a continuation; the block is always made fresh, with none.
 */
class RefreshPageOddsContinuation(private val updater: ScoresOddsUpdater, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updater.refreshPageOdds()
}
