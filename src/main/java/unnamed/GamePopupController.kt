package unnamed

import com.fenririx.play.home.GameItem
import java.util.Date

class GamePopupController : PopupHandlers.Handler {

    lateinit var popupController: PopupController

    var pendingGame: GameItem? = null

    override fun isReady(): Boolean {
        return true
    }

    override fun release() {
        popupController.dialogs.dismissAll()
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun onShown() {
        // After showing, a GAME_QUIT dispatch posts nothing until a new game is set.
        pendingGame = null

        // This time feeds prepare's day check, which blocks further requests on the same day.
        GamesSdkPrefs.prefs.edit()
            .putLong("HOME_GAME_DIALOG_TIMESTAMP", System.currentTimeMillis())
            .apply()
    }

    override fun dispatch(data: Any, sceneType: SceneType): Boolean {
        val liveData: ObservableData = data as EventLiveData
        if (sceneType == SceneType.GAME_QUIT) {
            val game = pendingGame
            if (game != null) {
                liveData.post(GamePopupEvent(game, sceneType, GameSource.GAME_POPUP))
                return true
            }
        }
        return false
    }

    override fun accepts(sceneType: SceneType, i: Int): Boolean {
        if (sceneType == SceneType.GAME_QUIT && i == 1) {
            return true
        }
        return false
    }

    override fun prepare(h: PopupCallback) {
        val prefs = GamesSdkPrefs.prefs
        val isPopupEnabled = prefs.getBoolean("KEY_GAME_HOME_POPUP_ON", false)
        // The flag defaults to false, so nothing is queued unless it was stored as true.
        if (!isPopupEnabled) return

        // With no stored time the epoch is used, so a first request passes the day check.
        val lastTime = Date(prefs.getLong("HOME_GAME_DIALOG_TIMESTAMP", 0L))
        val today = Date(System.currentTimeMillis())
        if (DateUtils.daysBetween(lastTime, today) == 0) return

        val action = PopupLambda(1, this, h)
        val request = SceneRequest(action)
        popupController.enqueue(request)
    }
 }
