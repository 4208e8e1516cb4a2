package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the publisher speed dials page: which side of the page a touch began on, whether the page is
 * pressed, and what a tap on one side does (BetTouchListener).
 */
abstract class SpeedDialPageViewModel {
    abstract var touchOnEndSide: Boolean?
    abstract val pressedState: MutableStateFlow<Boolean>

    abstract fun onSideTap(endSide: Boolean)
}
