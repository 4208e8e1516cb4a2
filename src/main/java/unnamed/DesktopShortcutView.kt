/*
 * Guide view offering to pin a desktop shortcut. Tapping add pins directly unless app ops are
 * ignored; then it opens the permission settings and sets pendingPermissionCheck, and the next
 * ON_RESUME from the lifecycle owner re-queries the mode, pins or reports failure, and removes the
 * view. If the settings cannot be opened, it shows a toast, stores an error flag, reports and
 * removes itself. The lifecycle observer is added in setLifecycleOwner and removed on detach or
 * ON_DESTROY.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import android.app.AppOpsManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import unnamed.ShortcutUtils.ShortcutHelpers
import com.xiaomi.glgm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DesktopShortcutView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseGuideView(context, attrs, defStyleAttr),
    StateChangeListener2,
    View.OnClickListener {
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set only after the permission settings were opened; ON_RESUME acts on it.
     */
    var pendingPermissionCheck = false
    
    override fun onClick(v: View?) {
        when (v?.id) {
            // Close removes the view first and then reports the click.
            R.id.iv_close -> {
                removeSelf()
                reportClick("close")
            }
            R.id.tv_shortcut_add -> {
                if (ShortcutHelpers.isAppOpsIgnored()) {
                    if (ShortcutHelpers.openPermissionSettings(context)) {
                        pendingPermissionCheck = true
                    } else {
                        Toast.makeText(AppContextHolder2.appContext, AppContextHolder2.appContext.getString(R.string.mggc_toast_shortcut_add_fail), Toast.LENGTH_SHORT).show()
                        removeSelf()
                        // Persists that opening the settings failed, under a fixed key in
                        // GamesSdkPrefs.
                        GamesSdkPrefs.prefs.edit()
                            .putBoolean("KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR", true)
                            .apply()
                        ShortcutHelpers.reportDesktopResult(false, "open_setting_error")
                    }
                } else {
                    // Permission is not blocked, so the shortcut is pinned and the guide removed
                    // at once.
                    ShortcutHelpers.pinGameCenterShortcut()
                    removeSelf()
                }
                // Reported for every add tap, whichever branch ran.
                reportClick("desktop")
            }
            else -> {}
        }
    }

    /**
     * Does nothing when the view has no parent.
     */
    override fun removeSelf() {
        (parent as ViewGroup?)?.removeView(this)
    }

    /**
     * A destroyed owner is ignored and no observer is added.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        val lifecycleOwner = owner.takeUnless { it.lifecycle.currentState ===
            Lifecycle.State.DESTROYED } ?: return
        lifecycleOwner.lifecycle.addObserver(this)
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Stops lifecycle callbacks once the view leaves the window and drops the owner reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun onStateChanged(source: HasLifecycle,
                                event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (pendingPermissionCheck) {
                    // The fresh mode is cached in ShortcutUtils.appOpsMode before deciding.
                    val mode = ShortcutHelpers.queryAppOpsMode()
                    ShortcutUtils.appOpsMode = mode
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        ShortcutHelpers.pinGameCenterShortcut()
                    } else {
                        Toast.makeText(AppContextHolder2.appContext, AppContextHolder2.appContext.getString(R.string.mggc_toast_shortcut_add_fail), Toast.LENGTH_SHORT).show()
                        ShortcutHelpers.reportDesktopResult(false, "unauthorized")
                    }
                    // The guide is removed whether or not the permission was granted.
                    removeSelf()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner?.lifecycle?.removeObserver(this)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Builds the event parameters: reportClick("close") sends {tab=click, type=close}, and a
         * null or empty type sends only {tab=click}.
         */
        @JvmStatic
        fun reportClick(type: String?) {
            val params = mutableMapOf("tab" to "click")
            if (!type.isNullOrEmpty()) {
                params["type"] = type
            }
            if (!TextUtils.isEmpty("desktop_guide")) {
                // Sent on the IO dispatcher in GlobalScope, so the report is not tied to the
                // view's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    GameCenterTracker.EventReporter.reportWithParams("desktop_guide", params, true)
                }
            }
        }
    }
}
