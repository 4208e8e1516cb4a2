/*
 * Dispatches an allow-odds-on-scores update request to the settings store.
 */
package unnamed

suspend fun BettingOddsViewModel.setAllowOddsOnScoresCoroutine(
    allowOddsOnScores: Boolean
) {
    settingsRepository.store.dispatch(AllowOddsOnScoresUpdateReq(allowOddsOnScores, null))
}
