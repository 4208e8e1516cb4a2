package unnamed

import androidx.lifecycle.Lifecycle

import java.lang.ref.WeakReference

/**
 * Picks at most one game dialog per trigger. The choice is gated by suppression and, for launch,
 * by the RESUMED state.
 */
class GameDialogManager : BaseViewModel(), StateChangeListener2 {
    var lifecycleState: Lifecycle.State? = null
    var isSuppressed: Boolean = false
    var pendingLaunch: Boolean = false
    var hostRef: WeakReference<DialogHost>? = null
    var containerRef: WeakReference<DialogContainer>? = null
    var hasShown: Boolean = false
    val dialogQueue = DialogQueue<DialogRequest>()
    var lastSessionCount: Int = GameSessionCounter.current()
    var isFirstResume: Boolean = true
    /**
     * A LinkedHashMap keeps insertion order, so executors are tried in this order and the first
     * that shows wins.
     */
    val executors: LinkedHashMap<GameDialogType, DialogExecutor<out Any, DialogQueue<DialogRequest>>> =
        linkedMapOf(
            GameDialogType.GAME_SHORTCUT_BOTTOM_VIEW to ShortcutBottomViewExecutor(),
            GameDialogType.GAME_HOME_AD_POPUP to HomeAdPopupExecutor(),
            GameDialogType.GAME_HOME_POPUP to HomePopupExecutor(),
            GameDialogType.GAME_POPUP to GamePopupExecutor().apply { condition = ShowCondition(1) },
            GameDialogType.GAME_SHORTCUT_POPUP to ShortcutPopupExecutor().apply { condition = ShowCondition(3) },
        )

    /**
     * Every executor is released when the view model is cleared, whatever its state.
     */
    override fun onCleared() {
        for (executor in executors.values) {
            executor.release()
        }
    }

    // Branches follow the declaration order of TriggerType.
    fun tryShow(type: TriggerType): Boolean {
        when (type.ordinal) {
            // Only this branch also requires the host to be RESUMED.
            0 -> {
                if (isSuppressed) {
                    return false
                }
                if (lifecycleState != Lifecycle.State.RESUMED) {
                    return false
                }
                for (executor in executors.values) {
                    // show runs only after canShow passes. If show returns false, the next
                    // executor is tried.
                    if (executor.canShow(type, 0) && executor.show(dialogQueue, type)) {
                        return true
                    }
                }
            }
            1 -> {
                if (isSuppressed) {
                    return false
                }
                for (executor in executors.values) {
                    // Only this branch passes the recorded session count to canShow; the others
                    // pass 0.
                    if (executor.canShow(type, lastSessionCount) && executor.show(dialogQueue, type)) {
                        return true
                    }
                }
            }
            2 -> {
                if (isSuppressed) {
                    return false
                }
                for (executor in executors.values) {
                    if (executor.canShow(type, 0) && executor.show(dialogQueue, type)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onStateChanged(source: HasLifecycle, event: Lifecycle.Event) {
        // The state is recorded before the event is handled, so tryShow sees the current state.
        lifecycleState = source.lifecycle.currentState
        when (event) {
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            Lifecycle.Event.ON_RESUME -> {
                // The first resume never compares session counts. It only runs a launch that was
                // deferred earlier.
                if (isFirstResume) {
                    isFirstResume = false
                    if (pendingLaunch) {
                        pendingLaunch = false
                        tryShow(TriggerType.LAUNCH)
                    }
                    return
                }
                // A changed session count means the user came back from a game.
                val sessionCount = GameSessionCounter.current()
                // A count of zero, or an unchanged count, shows nothing. Updating lastSessionCount
                // first means one game session triggers at most once.
                if (sessionCount > 0 && lastSessionCount != sessionCount) {
                    lastSessionCount = sessionCount
                    tryShow(TriggerType.GAME_QUIT)
                }
            }
            else -> Unit
        }
    }

    interface DialogExecutor<T, K> {
        fun reset()

        fun canShow(type: TriggerType, sessionCount: Int): Boolean

        fun release()

        fun show(queue: K, type: TriggerType): Boolean

        fun setCallback(callback: DialogCallback)

        fun isShowing(): Boolean

        fun isEnabled(): Boolean
    }
}
