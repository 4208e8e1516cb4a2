/*
 * Decides which games-home pop-up to show for a scene and posts it through one shared event
 * stream. Each lifecycle event records the current state; the first resume only shows the launch
 * pop-up if one was requested, and later resumes show the game-quit pop-up when the session
 * counter has moved. showPopup asks the executors in insertion order and stops at the first that
 * both accepts the scene and posts its dialog, so earlier entries win. Clearing the view model
 * deactivates every executor.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import java.lang.ref.WeakReference

class GameDialogManager : ViewModel(), StateChangeListener2 {
    var lifecycleState: Lifecycle.State? = null
    var isInMultiWindowMode: Boolean = false
    /**
     * Read and cleared only on the first ON_RESUME, so setting it after that resume has no effect.
     */
    var pendingLaunch: Boolean = false
    var activityRef: WeakReference<GameBaseDialog>? = null
    var fragmentRef: WeakReference<DesktopShortcutView>? = null
    var isDialogShowing: Boolean = false
    val dialogEvent = EventLiveData<GameDialogParams>()
    /**
     * Captured at construction, so the first later resume compares against the count from when
     * this manager was made.
     */
    var lastSessionCount: Int = GameSessionCounter.current()
    /**
     * The first ON_RESUME only handles pendingLaunch and never checks the session count.
     */
    var isFirstResume: Boolean = true
    /**
     * Insertion order is the priority order for showPopup: the shortcut bottom view is asked
     * first, the shortcut pop-up last.
     */
    val dialogs: LinkedHashMap<GameDialogType, PopupExecutor> =
        linkedMapOf(
            GameDialogType.GAME_SHORTCUT_BOTTOM_VIEW to ShortcutBottomViewExecutor(this),
            GameDialogType.GAME_HOME_AD_POPUP to AdPopupManager(),
            GameDialogType.GAME_HOME_POPUP to HomePopupController(),
            GameDialogType.GAME_POPUP to GamePopupController().apply { popupController = RankPopupLoader(1) },
            GameDialogType.GAME_SHORTCUT_POPUP to GameShortcutPopupHandler().apply { popupManager = RankPopupLoader(3) },
        )

    override fun onCleared() {
        for (executor in dialogs.values) {
            executor.onDeactivate()
        }
    }

    // Branches follow the declaration order of SceneType.
    fun showPopup(type: SceneType): Boolean {
        // Branch 0 also requires RESUMED and passes 0, branch 1 passes lastSessionCount, branch 2
        // passes 0; any other ordinal falls through to false.
        when (type.ordinal) {
            0 -> {
                if (isInMultiWindowMode) {
                    return false
                }
                if (lifecycleState != Lifecycle.State.RESUMED) {
                    return false
                }
                for (executor in dialogs.values) {
                    // The && short-circuits, so showPopup runs only on executors that accept the
                    // scene, and a false from it moves on to the next executor.
                    if (executor.canShowAt(type, 0) && executor.showPopup(dialogEvent, type)) {
                        return true
                    }
                }
            }
            1 -> {
                if (isInMultiWindowMode) {
                    return false
                }
                for (executor in dialogs.values) {
                    if (executor.canShowAt(type, lastSessionCount) && executor.showPopup(dialogEvent, type)) {
                        return true
                    }
                }
            }
            2 -> {
                if (isInMultiWindowMode) {
                    return false
                }
                for (executor in dialogs.values) {
                    if (executor.canShowAt(type, 0) && executor.showPopup(dialogEvent, type)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onStateChanged(source: HasLifecycle, event: Lifecycle.Event) {
        // Stored before the switch so showPopup's RESUMED check sees the state of this very event.
        lifecycleState = source.lifecycle.currentState
        when (event) {
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            Lifecycle.Event.ON_RESUME -> {
                if (isFirstResume) {
                    isFirstResume = false
                    if (pendingLaunch) {
                        pendingLaunch = false
                        showPopup(SceneType.LAUNCH)
                    }
                    return
                }
                // A changed session count means the user came back from a game.
                val sessionCount = GameSessionCounter.current()
                // Example: stored 2, now 3 stores 3 and requests the game-quit pop-up; a later
                // resume still at 3 does nothing, and a count of 0 never triggers.
                if (sessionCount > 0 && lastSessionCount != sessionCount) {
                    lastSessionCount = sessionCount
                    showPopup(SceneType.GAME_QUIT)
                }
            }
            else -> Unit
        }
    }

    /** One pop-up of the games home: asked in turn whether it can show, then told to post its dialog. */
    interface PopupExecutor {
        fun isPending(): Boolean

        fun isEnabled(): Boolean

        fun canShowAt(sceneType: SceneType, requestCode: Int): Boolean

        fun showPopup(liveData: Any?, sceneType: SceneType): Boolean

        fun setListener(listener: PopupListener)

        fun onActivate()

        fun onDeactivate()
    }
}
