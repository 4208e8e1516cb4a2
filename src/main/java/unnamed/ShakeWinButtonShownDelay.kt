package unnamed

import kotlinx.coroutines.delay

// Waits one second, then emits the shown event
class ShakeWinButtonShownDelay(private val viewModel: ShakeWinEntryPointButtonViewModel){

    suspend operator fun invoke() {
        delay(1000)
        // tryEmit never suspends; its result is ignored, so a rejected event is lost.
        viewModel._shakeCards.tryEmit(EntryPointShownEvent)
    }
}
