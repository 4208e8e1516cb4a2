package unnamed

import com.fenririx.play.home.GameItem
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean

class GameCenterViewModel : ViewModel() {

    var cachedItems: List<Any>? = null
    val gameRepository = GameListRequest()

    val gameLoader = GameListLoader()

    /** Posts the home page's updates (ListenerDispatcher.refreshHome). */
    val scheduler = UpdateScheduler()

    /** The repository the banner row is read from (the home games cache). */
    val bannerRepository: GameListRequest?
        get() = gameRepository

    /**
     * AtomicBoolean lets callers test and set these flags without extra locking.
     */
    val isRefreshing = AtomicBoolean(false)
    val hasLoadedOnce = AtomicBoolean(false)

    val homeItems = EventLiveData<List<Any>>().apply { allowNullValue = true }

    val bannerData = EventLiveData<List<GameItem>>().apply { allowNullValue = true }

    val shortcutData = EventLiveData<List<GameItem>>().apply { allowNullValue = true }

    val loadState = EventLiveData<Boolean>()

    /** Set when the home list must be reloaded; onResume re-posts a pending true. */
    val refreshTrigger = EventLiveData<Boolean>()

    val selectedGame = EventLiveData<GameItem>().apply { allowNullValue = true }

    val errorState = EventLiveData<Boolean>()

    override fun onCleared() {
        // Drops the cached list so it is not retained after the ViewModel is cleared.
        cachedItems = null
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
