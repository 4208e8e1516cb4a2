/*
 * Sets the selected flag to whether the given speed dial equals the view model's selected one.
 */
package unnamed

import com.opera.android.news.newsfeed.PublisherInfo

fun SpeedDialPageFragment.listenParentState(speedDial: PublisherInfo) {
    val model = viewModel
    model.selectedLiveData.value = speedDial == model.selectedSpeedDial
}
