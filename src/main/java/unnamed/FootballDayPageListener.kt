/*
 * Keeps the scores screen in step with the day pager: it sets the previous/next day arrows,
 * publishes the selected page to the view model and refreshes the ad slots.
 */
package unnamed

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.opera.android.apexfootball.page.ScoresPageInfo
import com.opera.android.apexfootball.scores.FootballScoresFragment

class FootballDayPageListener(
    val fragment: FootballScoresFragment,
    val dayNavigation: DayNavigationViews,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val pages = fragment.pagerAdapter()
        if (pages != null) {
            dayNavigation.run {
                // With 5 pages, position 0 hides the previous arrow and position 4 hides the next
                // arrow; without an adapter both arrows keep their state.
                goPreviousDay.isVisible = position > 0
                goNextDay.isVisible = position < pages.pageInfos.size - 1
            }
        }

        val viewModel = fragment.scoresViewModel()
        // An out-of-range position, or a page that is not a ScoresPageInfo, writes null as the
        // selection.
        val pagePosition = fragment.pagerAdapter()?.pageInfos?.getOrNull(position) as? ScoresPageInfo
        viewModel.selectedPage.value = pagePosition

        val kitSuppliers = listOfNotNull(
            fragment.primaryAdItem(),
            fragment.secondaryAdItem(),
        )
        // Only ad items that exist are refreshed.
        for (supplier in kitSuppliers) fragment.adController().update(supplier, true)
    }
}
