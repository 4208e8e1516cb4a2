/*
 * Forwards an odd selection change for an event to apexFootball.refreshOdds.
 */
package unnamed

suspend fun LiveScoresOddsViewModel.selectOrPlaceScoresOddContinuation(
    eventId: Long,
    odd: BettingOddSelection,
    selected: Boolean
) {
    apexFootball.refreshOdds(eventId, odd, selected)
}
