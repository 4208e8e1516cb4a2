package com.opera.android.apexfootball.favourites

import androidx.fragment.app.Fragment
import com.opera.android.apexfootball.page.FavouritePageType
import unnamed.ApexFootballReporter

/**
 * The football favourites page, as its page-select listener uses it: the reporter of the page
 * picked and the view model that changes to it.
 */
abstract class FootballFavouritesFragment : Fragment() {
    abstract val apexFootballReporter: ApexFootballReporter
    abstract val viewModel: ViewModel

    interface ViewModel {
        fun changePage(page: FavouritePageType)
    }
}
