/*
 * Applies a TeamTipDismissedCoroutine edit to the team source's store.
 */
package unnamed

suspend fun ScoresViewModel.dismissTeamTip() {
    val teamSource = this.teamSource
    teamSource.store.edit(TeamTipDismissedCoroutine(2, null))
}
