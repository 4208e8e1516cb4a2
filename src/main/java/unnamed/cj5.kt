package unnamed

import com.fenririx.play.home.GameItem
import java.util.concurrent.atomic.AtomicBoolean

class GameCenterViewModel : CloseableViewModel() {

    var currentGames: List<GameItem>? = null
    var repository: GameListRequest? = null

    val gameLoader = GameListLoader()

    /**
     * AtomicBoolean lets callers test and set these flags without extra locking.
     */
    val isRefreshing = AtomicBoolean(false)
    val hasLoadedOnce = AtomicBoolean(false)

    val homeGames = EventLiveData<List<GameItem>>().apply { allowNullValue = true }

    val recommendGames = EventLiveData<List<GameItem>>().apply { allowNullValue = true }

    val dayGames = EventLiveData<List<GameItem>>().apply { allowNullValue = true }

    val loadingState = EventLiveData<Boolean>()

    val selectedGame = EventLiveData<GameItem>().apply { allowNullValue = true }

    val errorState = EventLiveData<Boolean>()

    override fun onCleared() {
        // Drops the cached list so it is not retained after the ViewModel is cleared.
        currentGames = null
    }

    /** A pull-to-refresh reloads the games. */
    fun onPullRefresh() {
        loadGames()
    }

    fun loadGames() {
        val req = GameListCallback(this)
        gameLoader.load(req, true)
        // Logged on every call, right after load is invoked and regardless of outcome.
        AnalyticsLogger.logEvent("game_center_load", "event_type", "request")
    }
}
