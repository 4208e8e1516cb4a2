/*
 * Asks the view model's repository to fetch matches between the two dates given.
 */
package unnamed

suspend fun downloadRecentMatches(
    viewModel: RecentMatchesViewModel,
    startDate: Long,
    endDate: Long
) {
    viewModel.matchesUseCase.repository.fetchRecentMatches(startDate, endDate)
}
