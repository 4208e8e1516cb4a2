package unnamed

/**
 * The games home's bottom bar that offers a desktop shortcut: shown at launch while no shortcut is
 * pinned and pinning has not failed, at most once per page.
 */
class ShortcutBottomViewExecutor(private val manager: GameDialogManager) : GameDialogManager.PopupExecutor {
    var shown: Boolean = false

    override fun isPending(): Boolean = true

    override fun isEnabled(): Boolean = true

    override fun canShowAt(sceneType: SceneType, requestCode: Int): Boolean =
        sceneType == SceneType.LAUNCH && !shown && canAddShortcut()

    override fun showPopup(liveData: Any?, sceneType: SceneType): Boolean {
        if (!canShowAt(sceneType, 0)) return false
        @Suppress("UNCHECKED_CAST")
        (liveData as EventLiveData<GameDialogParams>).setValue(GameDialogParams(sceneType = sceneType, dialogType = DialogType.SHORTCUT_BOTTOM))
        return true
    }

    override fun setListener(listener: PopupListener) {
        listener.invoke(canAddShortcut())
    }

    override fun onActivate() {
        shown = true
    }

    override fun onDeactivate() {
        manager.fragmentRef?.get()?.removeSelf()
    }

    private fun canAddShortcut(): Boolean =
        !GamesSdkPrefs.prefs.getBoolean("KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR", false) &&
            !ShortcutUtils.ShortcutHelpers.hasPinnedShortcut("mggc_shortcut_entry")
}
