package unnamed

import com.opera.android.news.newsfeed.PublisherInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the publisher speed dials page: which side of the page a touch began on, whether the page is
 * pressed, and what a tap on one side does (BetTouchListener); the parent's state and whether the page's speed dial is
 * the selected one (listenParentState).
 */
abstract class SpeedDialPageViewModel {
    abstract var touchOnEndSide: Boolean?
    abstract val pressedState: MutableStateFlow<Boolean>
    abstract val parentState: MutableStateFlow<Boolean>
    abstract val selectedLiveData: MutableStateFlow<Boolean>
    abstract val selectedSpeedDial: PublisherInfo?

    abstract fun onSideTap(endSide: Boolean)
}
