package unnamed

import androidx.lifecycle.Lifecycle

/**
 * Answers one executor's launch check: a ready pop-up is shown at once while the page is resumed,
 * else the launch is deferred to the next resume. Only the first pop-up of the pass is shown.
 */
class DialogCheckCallback(
    private val executor: GameDialogManager.PopupExecutor,
    private val flag: DialogShowFlag,
    private val manager: GameDialogManager
) : PopupListener {
    override fun invoke(ready: Boolean) {
        if (!ready || flag.shown || manager.isInMultiWindowMode) return
        if (manager.lifecycleState != Lifecycle.State.RESUMED) {
            manager.pendingLaunch = true
            return
        }
        flag.shown = executor.canShowAt(SceneType.LAUNCH, 0) && executor.showPopup(manager.dialogEvent, SceneType.LAUNCH)
    }
}
