/*
 * Turns a selected page index into a FavouritePageType, reports it as the "FOLLOWING" page, then
 * has the view model switch to it.
 */
package unnamed

import com.opera.android.apexfootball.favourites.FootballFavouritesFragment
import com.opera.android.apexfootball.page.FavouritePageType

class FavouritePageSelectListener(private val fragment: FootballFavouritesFragment) : Function1<Int, Unit> {
    override fun invoke(pageIndex: Int) {
        // Indexes follow the enum's declaration order, and an index outside that range throws.
        val favouritePage = FavouritePageType.values().toList()[pageIndex]
        fragment.apexFootballReporter.reportFavouritePage(ReportScreen.MEV, "FOLLOWING", favouritePage)
        fragment.viewModel.changePage(favouritePage)
    }
}
