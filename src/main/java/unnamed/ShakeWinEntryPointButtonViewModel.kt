package unnamed

import com.opera.android.App
import com.opera.shakewin.entrypoint.EntryPointButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The Shake & Win entry point button's view model: [showEntryPointAfterDelay] shows the button a moment later
 * ([ShakeWinButtonShownDelay] sends the shown event into [_shakeCards]) and, while it shows, collects the
 * [ShakeWinEntryPointButtonRepository]'s button state into it: the free shakes left and the count down to the
 * next one, as the Shake & Win server answers them. [hideEntryPoint] hides it and stops collecting.
 */
class ShakeWinEntryPointButtonViewModel(private val button: EntryPointButton) {
    /** The button's events. */
    val _shakeCards = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    private var scope: CoroutineScope? = null

    /** Built on the first show, in the Shake & Win manager's main scope, from the module's view model. */
    private val repository by lazy {
        val manager = App.entryPoint().shakeWinManager()
        val shakeWin = manager.helper.value as ShakeWinViewModel
        ShakeWinEntryPointButtonRepository(shakeWin, manager.mainScope, EventHub(manager.mainScope), SystemClock2(),
            shakeWin.notifications)
    }

    fun showEntryPointAfterDelay() {
        hideEntryPoint()
        scope = MainScope().apply {
            launch { _shakeCards.collect { if (it == EntryPointShownEvent) button.show() } }
            launch { repository.buttonStateFlow.collect { button.bind(it) } }
            launch { ShakeWinButtonShownDelay(this@ShakeWinEntryPointButtonViewModel)() }
        }
    }

    fun hideEntryPoint() {
        scope?.cancel()
        scope = null
        button.hide()
    }
}
