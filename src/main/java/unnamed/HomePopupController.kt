/*
 * Popup executor for the home launch game dialog. setListener checks that guide popups are enabled
 * and that nothing was recorded today, then starts one loading job whose callback gets the
 * listener. showPopup succeeds only once selectedGame is set. onActivate stamps the time that
 * blocks another load the same day, and onDeactivate cancels the loading jobs.
 */
package unnamed

import android.text.format.DateUtils
import com.fenririx.play.firebase.PopupData
import com.fenririx.play.home.GameItem
import java.util.Date

/**
 * Popup executor for the game popup dialog on the home page.
 */
class HomePopupController : GameDialogManager.PopupExecutor {

    val popupQueue = PopupLoader()

    /**
     * Read from the tracker once, on first access.
     */
    val popupData: PopupData? by lazy { GameCenterTracker.popupData }

    var selectedGame: GameItem? = null

    override fun isPending(): Boolean = true

    override fun isEnabled(): Boolean = true

    override fun canShowAt(sceneType: SceneType, requestCode: Int): Boolean {
        // Shows only in the launch scene, and only after a game has been chosen.
        return sceneType == SceneType.LAUNCH && selectedGame != null
    }

    override fun onActivate() {
        // Stores the current time in milliseconds, which setListener's isToday check reads.
        GamesSdkPrefs.prefs.edit().putLong("HOME_LAUNCH_GAME_DIALOG_RECORD_TIMESTAMP", Date().time).apply()
    }

    override fun onDeactivate() {
        popupQueue.jobs.cancelAll()
    }

    override fun showPopup(liveData: Any?, sceneType: SceneType): Boolean {
        @Suppress("UNCHECKED_CAST")
        val realFragment = liveData as EventLiveData<GameDialogParams>
        // Without a selected game nothing is posted and the call returns false.
        val selectedGame = selectedGame ?: return false

        realFragment.setValue(
            GameDialogParams(
                item = selectedGame,
                sceneType = sceneType,
                dialogType = DialogType.GAME_HOME_POPUP
            )
        )
        return true
    }

    override fun setListener(listener: PopupListener) {
        val popupData = popupData
        if (popupData == null || !popupData.isGuidePopupEnabled()) {
            return
        }
        // The default 0 means no record yet, which isToday treats as not today, so loading can
        // start.
        val isToday = DateUtils.isToday(GamesSdkPrefs.prefs.getLong("HOME_LAUNCH_GAME_DIALOG_RECORD_TIMESTAMP", 0L))
        if (isToday) {
            return
        }
        val callback = PopupReadyCallback(this, listener)
        val loader = popupQueue
        // Only the first request starts loading
        if (loader.started.compareAndSet(false, true)) {
            val job = loader.launch(null, PopupLoadTask(callback, loader))
            // The job is kept so onDeactivate can cancel it.
            loader.jobs.add(job)
        }
    }
}
