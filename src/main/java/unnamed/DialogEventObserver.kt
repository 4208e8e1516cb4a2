/*
 * Turns each dialog request from an observed value into either a shown dialog or an inline view on
 * the home fragment. The value must be a GameDialogParams, or the cast fails. Its dialog type
 * picks which dialog is built and which listeners or callbacks are wired to the fragment. Most
 * types then reach a shared final step that asks the fragment's dialog view model whether a dialog
 * is already up and whether orientation allows this one, and only then shows the dialog and
 * records it in the manager. The bottom shortcut type never reaches that step: its view is added
 * straight into the fragment's bottom container and the method returns.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.xiaomi.glgm.R

import java.lang.ref.WeakReference

class DialogEventObserver(
    private val fragment: HomeFragment
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        val item = o as GameDialogParams
        val owner = fragment
        val dialogType = item.dialogType
        val dialog: GameBaseDialog
        val manager: GameDialogManager
        when (dialogType) {
            DialogType.CONFIRM, DialogType.CONFIRM_ALTERNATE, DialogType.GAME_HOME_POPUP -> {
                val context = owner.requireContext()
                val confirmDialog = GameRecDialog(context, item, dialogType)
                dialog = confirmDialog
                confirmDialog.itemClickCallback = GameShareAction(owner, item)
                manager = owner.dialogViewModel
            }
            DialogType.SHORTCUT_BACK -> {
                val items = item.items
                // A null or empty item list shows nothing and leaves the manager untouched.
                if (items == null || items.isEmpty()) return
                val context = owner.requireContext()
                val backDialog = ShortcutBackDialog(context, items)
                dialog = backDialog
                // The dialog is registered as a lifecycle observer and given an owner only while
                // the fragment is not destroyed; otherwise it is still shown, but without either.
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    owner.lifecycle.addObserver(backDialog)
                    backDialog.lifecycleOwner = owner
                }
                backDialog.fragmentRef = HomeFragmentRef(owner)
                manager = owner.dialogViewModel
            }
            DialogType.SHORTCUT_BOTTOM -> {
                val context = owner.requireContext()
                val shortcutView = DesktopShortcutView(context, null, 0)
                val view = LayoutInflater.from(context).inflate(R.layout.mggc_shortcut_bottom_view, shortcutView, false)
                shortcutView.addView(view)
                val rootLayout = view as ConstraintLayout
                // Tracks the view that is looked up, for the error message
                var missingId = R.id.iv_close
                val closeButton = view.findViewById<ImageView>(missingId)
                if (closeButton != null) {
                    missingId = R.id.iv_shortcut
                    if (view.findViewById<ImageView>(missingId) != null) {
                        missingId = R.id.tv_shortcut
                        if (view.findViewById<TextView>(missingId) != null) {
                            missingId = R.id.tv_shortcut_add
                            val addButton = view.findViewById<TextView>(missingId)
                            if (addButton != null) {
                                ShortcutBinding(rootLayout, closeButton, addButton)
                                closeButton.setOnClickListener(shortcutView)
                                addButton.setOnClickListener(shortcutView)
                                shortcutView.setLifecycleOwner(owner)
                                val shortcutManager = owner.dialogViewModel
                                val container: ViewGroup = owner.viewBinding.bottomContainer
                                // The attach listener is added before addView, so it is already in
                                // place when the view attaches to the container.
                                shortcutView.addOnAttachStateChangeListener(ShortcutAttachListener(shortcutManager, dialogType, shortcutView))
                                container.addView(shortcutView)
                                // The manager holds the view only weakly, so it does not keep a
                                // removed view alive.
                                shortcutManager.fragmentRef = WeakReference(shortcutView)
                                return
                            }
                        }
                    }
                }
                // missingId holds the last ID tried, so the message names the first missing view;
                // for example, with iv_close found but iv_shortcut absent, it names iv_shortcut.
                val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                throw NullPointerException(message)
            }
            DialogType.POPUP, DialogType.GAME_HOME_AD_POPUP -> {
                val details = item.details
                // Without details no popup is built and nothing is shown.
                if (details == null) return
                val context = owner.requireContext()
                val popupDialog = HomePopupDialog(context, details)
                dialog = popupDialog
                popupDialog.popupCallback = HomeFragmentRef(owner)
                manager = owner.dialogViewModel
            }
            else -> return
        }
        val context = owner.requireContext()
        // While another dialog is showing, the one just built is dropped and never shown.
        if (!manager.isDialogShowing) {
            val executor = manager.dialogs[dialogType.executor]
            // In landscape only dialogs that allow it are shown
            if (executor == null || executor.isPending() || context.resources.configuration.orientation != 2) {
                // Both listeners are attached before show(), so the manager sees this dialog's
                // show event.
                dialog.setOnShowListener(ShowListener(manager, dialogType))
                dialog.setOnDismissListener(DismissListener2(manager, dialogType))
                dialog.show()
                manager.activityRef = WeakReference(dialog)
            }
        }
    }
}
