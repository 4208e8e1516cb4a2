package unnamed

import kotlinx.coroutines.launch

private suspend fun ScoresOddsUpdater.refreshPageOdds() {
    // Prevents overlapping refreshes; the flag clears only after fetchOdds returns.
    if (refreshing) return
    refreshing = true

    // Keeps only bettable match items; null when the list has no value yet.
    val matches = oddsHolder.items.value?.mapNotNull {
        when {
            it is MatchItem && it.match.canBet -> it.match
            else -> null
        }
    }
    fetchOdds(matches = matches)

    refreshing = false
    if (shouldRefresh()) {
        // Cancels any earlier job so only one follow-up refresh runs.
        refreshJob?.cancel()
        refreshJob = lifecycleOwner.lifecycleCoroutineScope.launch {
            refreshPageOddsInner()
        }
    }
}
