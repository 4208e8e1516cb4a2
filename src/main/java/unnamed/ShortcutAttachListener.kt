package unnamed

import android.view.View

/**
 * Follows the shortcut bottom view of the games home: once attached it counts as shown for its
 * executor, and once detached the manager no longer holds it.
 */
class ShortcutAttachListener(
    private val manager: GameDialogManager,
    private val dialogType: DialogType,
    private val shortcutView: DesktopShortcutView
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        manager.dialogs[dialogType.executor]?.onActivate()
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (manager.fragmentRef?.get() === shortcutView) {
            manager.fragmentRef = null
        }
        shortcutView.removeOnAttachStateChangeListener(this)
    }
}
