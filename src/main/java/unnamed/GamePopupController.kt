/*
 * Decides whether a game dialog appears when the user quits a game. setListener loads popup data
 * only when the popup preference is on and no dialog has been shown today. showPopup posts a
 * confirm dialog for pendingGame into the caller's event live data. onActivate clears pendingGame
 * and stores the time of showing. onDeactivate empties the loader's result cache.
 */
package unnamed

import com.fenririx.play.home.GameItem
import java.util.Date

class GamePopupController : GameDialogManager.PopupExecutor {

    /**
     * Must be assigned before setListener or onDeactivate runs, or a lateinit access error is
     * thrown.
     */
    lateinit var popupController: RankPopupLoader

    var pendingGame: GameItem? = null

    override fun isPending(): Boolean {
        return true
    }

    override fun onDeactivate() {
        popupController.resultCache.clear()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onActivate() {
        pendingGame = null

        // setListener reads this timestamp to allow at most one load per calendar day.
        GamesSdkPrefs.prefs.edit()
            .putLong("HOME_GAME_DIALOG_TIMESTAMP", System.currentTimeMillis())
            .apply()
    }

    override fun showPopup(data: Any?, sceneType: SceneType): Boolean {
        @Suppress("UNCHECKED_CAST")
        val liveData = data as EventLiveData<GameDialogParams>
        // Only the quit scene with a pending game shows a dialog; false tells the caller that
        // nothing was shown.
        if (sceneType == SceneType.GAME_QUIT) {
            val game = pendingGame
            if (game != null) {
                liveData.setValue(GameDialogParams(item = game, sceneType = sceneType, dialogType = DialogType.CONFIRM))
                return true
            }
        }
        return false
    }

    override fun canShowAt(sceneType: SceneType, i: Int): Boolean {
        // Only slot 1 of the quit scene is accepted.
        if (sceneType == SceneType.GAME_QUIT && i == 1) {
            return true
        }
        return false
    }

    override fun setListener(h: PopupListener) {
        val prefs = GamesSdkPrefs.prefs
        val isPopupEnabled = prefs.getBoolean("KEY_GAME_HOME_POPUP_ON", false)
        if (!isPopupEnabled) return

        // A missing timestamp reads as 0, so on first use the day count is nonzero and loading
        // goes ahead.
        val lastTime = Date(prefs.getLong("HOME_GAME_DIALOG_TIMESTAMP", 0L))
        val today = Date(System.currentTimeMillis())
        if (CommonUtils.daysBetween(lastTime, today) == 0) return

        popupController.load(PopupLambda(1, this, h))
    }
 }
