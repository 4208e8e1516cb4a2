/*
 * Reloads the fragment's match page through FootballReportHelper, using the URL its view model
 * builds.
 */
package unnamed

internal suspend fun loadPage(fragment: FootballMatchH5PageFragment) {
    FootballReportHelper.refreshAndLoad(
        fragment.webViewInterface,
        fragment.matchDetailViewModel.buildPageUrl(),
        fragment.binding.root
    )
}
