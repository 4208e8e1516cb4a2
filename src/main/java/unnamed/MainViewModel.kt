package unnamed

import androidx.lifecycle.ViewModel

/** State the games activity shares with its home page: leaving, games list still loading, a guide overlay on screen. */
class MainViewModel : ViewModel() {
    @Volatile
    var isExiting = false

    @Volatile
    var gamesLoading = false

    @Volatile
    var isOverlayShowing = false
}
