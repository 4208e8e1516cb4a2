/*
 * A view model that holds the football settings checker.
 */
package unnamed

class SubscribedListRefresher(
    val refreshSubscribedListUseCase: FootballSettingsChecker,
) : androidx.lifecycle.ViewModel()
