/*
 * Decides whether to offer a game shortcut popup when the user quits the game home, and shows it
 * once per activation. The decision in shouldShowShortcutPopup reads preference flags, install
 * state, pinned shortcuts and the last start time. setListener loads candidate items through
 * popupManager with a callback. showPopup posts them only while they are non-empty and the popup
 * has not yet been shown. onActivate resets the items and records the start time, and onDeactivate
 * clears the loader's cache.
 */
package unnamed

import android.text.TextUtils
import com.fenririx.play.home.GameItem
import java.util.Date

class GameShortcutPopupHandler : GameDialogManager.PopupExecutor {
    var popupItems: List<GameItem>? = null
    lateinit var popupManager: RankPopupLoader
    var popupShown: Boolean = false

    /**
     * Items are loaded only when the popup could be shown, so popupItems stays null otherwise and
     * showPopup returns false.
     */
    override fun setListener(handler: PopupListener) {
        if (shouldShowShortcutPopup()) {
            val getRecommendedGamesCallback = GetRecommendedGamesCallbackImpl(this, handler)
            popupManager.load(getRecommendedGamesCallback)
        }
    }

    override fun isPending():Boolean {
        return true
    }

    override fun canShowAt(sceneType: SceneType, priority: Int): Boolean {
        return sceneType === SceneType.GAME_HOME_QUIT && shouldShowShortcutPopup()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onDeactivate() {
        popupManager.resultCache.clear()
    }

    override fun showPopup(liveData: Any?, sceneType: SceneType): Boolean {
        @Suppress("UNCHECKED_CAST")
        val popupLiveData = liveData as EventLiveData<GameDialogParams>
        if (sceneType == SceneType.GAME_HOME_QUIT) {
            // popupShown is never reset here, so one instance posts the dialog at most once, even
            // after onActivate clears the items.
            if (popupItems != null && !popupItems!!.isEmpty() && !popupShown) {
                popupShown = true
                popupLiveData.setValue(GameDialogParams(sceneType = sceneType, dialogType = DialogType.SHORTCUT_BACK, items = popupItems))
                return true
            }
        }
        return false
    }

    override fun onActivate() {
        popupItems = null
        val now = System.currentTimeMillis()
        // This timestamp feeds the day-interval check in shouldShowShortcutPopup, so the popup is
        // not offered again on the same day.
        GamesSdkPrefs.prefs.edit().putLong("START_SHORTCUT_POPUP_TIME", now).apply()
    }

    companion object {
        fun shouldShowShortcutPopup(): Boolean {
            val popupConfNull = TextUtils.isEmpty(null)
            if (popupConfNull) {
                return false
            }
            val popup = GamesSdkPrefs.prefs
            if (!popup.getBoolean("KEY_GAME_HOME_POPUP_ON", false)) {
                return false
            }
            if (popup.getBoolean(
                    "KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR",
                    false
                )
            ) {
                return false
            }
            val isGCInstalled: Boolean = InstallUtils.isGCInstall(AppContextHolder2.appContext)
            if (isGCInstalled) {
                return false
            }
            if (ShortcutUtils.ShortcutHelpers.hasPinnedShortcut("mggc_shortcut_entry")) {
                return false
            }
            // The default of 0 gives an epoch date, so with no recorded time the interval is large
            // and the check passes.
            val lastShowTime = popup.getLong("START_SHORTCUT_POPUP_TIME", 0L)
            val interval: Int = CommonUtils.daysBetween(Date(lastShowTime), Date(System.currentTimeMillis()))
            // An interval of 0 days means the last start was today, which blocks the popup.
            return if (interval == 0) {
                false
            } else true
        }
    }
}
