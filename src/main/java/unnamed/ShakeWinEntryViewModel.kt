package unnamed

import androidx.lifecycle.ViewModel
import com.opera.android.App
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The news tab's view of Shake & Win: the feed config's switch for the feature, the manager (made on
 * first use) and whether the floating entry point button is to be shown.
 */
class ShakeWinEntryViewModel : ViewModel() {
    val shakeWinManager: Lazy<ShakeWinManager> = object : Lazy<ShakeWinManager> {
        private val manager by lazy { App.entryPoint().shakeWinManager() }
        override fun get(): ShakeWinManager = manager
    }

    val shakeWinEnabled: StateFlow<Boolean>
        get() = shakeWinManager.get().shakeWinFeedConfig.settings.enabled

    /** On while the feature is on, the floating button is available and the reader did not turn it off. */
    val entryPointVisible: Flow<Boolean> = App.entryPoint().shakeWinFloatingButtonState().observeState()
}
