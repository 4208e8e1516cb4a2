/*
 * Manages pinning of launcher shortcuts. It probes pin support at class load and sends one pin
 * request per shortcut, each with its own broadcast callback. It stores pinned ids in shared
 * preferences and keeps a cache of pinned ShortcutInfo. ShortcutHelpers wraps ShortcutManager
 * access, app-op permission checks, permission settings and result reporting. appOpsMode is
 * shared: isAppOpsIgnored always refreshes it, while isPermissionGranted queries only when it is
 * null.
 */
package unnamed

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.fenririx.play.game.shortcut.ShortcutData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

object ShortcutUtils {
    /**
     * Reads true until the background probe in init has finished, even on launchers without
     * support.
     */
    var pinSupported = true
    /**
     * Loaded from preferences by PinnedIdsProvider on first access. savePinnedShortcutIds joins it
     * while holding its lock, as iterating a synchronized list requires.
     */
    val pinnedShortcutIds: MutableList<String> by lazy(
        PinnedIdsProvider()
    )
    val pinnedShortcuts: MutableList<ShortcutInfo> = ArrayList()
    /**
     * Null until a query runs. Afterwards it holds an AppOpsManager mode, which is MODE_ERRORED if
     * the query failed.
     */
    var appOpsMode: Int? = null

    init {
        // Determine in the background whether the launcher supports pinned shortcuts
        GlobalScope.launch(Dispatchers.IO) {
            var supported = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Any exception from the system service counts as unsupported. Below API 26
                    // the value stays false.
                    supported = ShortcutHelpers.getShortcutManager()?.isRequestPinShortcutSupported == true
                } catch (e: Exception) {
                    supported = false
                }
            }
            pinSupported = supported
        }
    }

    /** Asks the launcher to pin each shortcut; the launcher's answer comes back to ShortcutReceiver. */
    fun publishShortcuts(shortcuts: List<ShortcutInfo>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = ShortcutHelpers.getShortcutManager() ?: return
        if (!manager.isRequestPinShortcutSupported) return
        val context = AppContextHolder2.getApplication()
        for (info in shortcuts) {
            val callback = Intent("shortcut_succeed")
                .setPackage(context.packageName)
                .putExtra("mggc_shortcut_id", info.id)
            // Keyed by the id's hashCode, so a repeat request for the same id reuses that
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
            val pending = android.app.PendingIntent.getBroadcast(
                context, info.id.hashCode(), callback,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )
            manager.requestPinShortcut(info, pending.intentSender)
        }
    }

    fun savePinnedShortcutIds() {
        // Joins while holding the list's lock. For example, ids [a, b] are stored as "a,b".
        val ids = synchronized(pinnedShortcutIds) { pinnedShortcutIds.joinToString(",") }
        GamesSdkPrefs.prefs.edit().putString("PINED_SHORTCUT_IDS", ids).apply()
    }

    private class PinnedIdsProvider : () -> MutableList<String> {
        override fun invoke(): MutableList<String> {
            val idStr = GamesSdkPrefs.prefs.getString("PINED_SHORTCUT_IDS", "")
            // A missing or empty stored value splits to a list holding one empty string, not to an
            // empty list.
            val ids = (idStr ?: "").split(",").toMutableList()
            return Collections.synchronizedList(ids)
        }
    }

    object ShortcutHelpers {
        /**
         * Tries a vendor permission editor activity first, then falls back to the app details
         * settings screen. Returns false only if both launches throw.
         */
        fun openPermissionSettings(context: Context): Boolean {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.putExtra("extra_pkgname", AppContextHolder2.getApplication().packageName)
                intent.component = ComponentName(
                    "com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                /*ignore*/
            }
            try {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", AppContextHolder2.getApplication().packageName, null)
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                return false
            }
        }

        fun isAppOpsIgnored(): Boolean {
            appOpsMode = queryAppOpsMode()

            // Refreshes the shared appOpsMode on every call, and later isPermissionGranted calls
            // reuse that value.
            return appOpsMode == AppOpsManager.MODE_IGNORED
        }

        fun queryAppOpsMode(): Int {
            // Calls checkOpNoThrow by reflection with this process's uid and package name. A
            // missing service or any reflection failure yields MODE_ERRORED.
            return try {
                (AppContextHolder2.getApplication().getSystemService(Context.APP_OPS_SERVICE)
                    ?.let {
                        it.javaClass
                            .getMethod(
                                "checkOpNoThrow",
                                Integer.TYPE,
                                Integer.TYPE,
                                String::class.java
                            )
                            .invoke(
                                it,
                                // vendor-specific app op code
                                10017,
                                Process.myUid(),
                                AppContextHolder2.getApplication().packageName
                            ) as Int
                    }
                    ?: (AppOpsManager.MODE_ERRORED))
            } catch (e: Exception) {
                AppOpsManager.MODE_ERRORED
            }
        }

        fun isPermissionGranted(): Boolean {
            // Queries only when nothing is stored yet. Later calls reuse the stored mode until
            // isAppOpsIgnored or a caller queries it again.
            if (appOpsMode == null) {
                appOpsMode = queryAppOpsMode()
            }
            // Only MODE_ALLOWED counts as granted, so MODE_ERRORED from a failed query gives
            // false.
            return appOpsMode?.let { it == AppOpsManager.MODE_ALLOWED } ?: false
        }

        fun hasPinnedShortcut(shortcutId: String): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Below API 26 it returns false without locking. Otherwise the answer reflects the
                // cache from the last refreshPinnedShortcuts call.
                synchronized(pinnedShortcuts) {
                    for (si in pinnedShortcuts) {
                        if (TextUtils.equals(si.id, shortcutId)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        fun pinGameCenterShortcut() {
            SdkBootstrap.keyFilter
            if (TextUtils.isEmpty(null)) return
            val application = AppContextHolder2.getApplication()
            val bitmap = LazyServiceHolder.getService().getBitmap(
                com.xiaomi.glgm.R.drawable.mggc_shortcut_entry,
                application
            )
            val shortcut = ShortcutData(
                "mggc_shortcut_entry",
                "Game Center",
                imageBitmap = bitmap,
                scheme = ""
            )
            val extras = LinkedHashMap<String, String>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasPinnedShortcut(shortcut.shortcutId)) {
                val shortcuts = mutableListOf(shortcut)
                GlobalScope.launch(Dispatchers.IO) {
                    requestPinShortcuts(shortcuts, extras)
                }
            }
        }

        fun reportDesktopResult(granted: Boolean, errorMsg: String?) {
            val params = HashMap<String, String>()
            // tab is "1" when granted and "0" otherwise. errorMsg is added only when it is
            // non-empty, so the !! never sees null.
            params["tab"] = if (granted) "1" else "0"
            if (!TextUtils.isEmpty(errorMsg)) {
                params["errorMsg"] = errorMsg!!
            }
            if (!TextUtils.isEmpty("desktop_result")) {
                // Sent on the IO dispatcher without waiting, so this method returns before the
                // event is reported.
                GlobalScope.launch(Dispatchers.IO) {
                    GameCenterTracker.EventReporter.reportWithParams(
                        "desktop_result",
                        params,
                        true
                    )
                }
            }
        }

        suspend fun requestPinShortcuts(shortcuts: List<ShortcutData>, extras: Map<String, String>) {
            // Copies extras into a LinkedHashMap, keeping their order, before handing them to
            // ShortcutResultTask.
            ShortcutResultTask(shortcuts, LinkedHashMap<String?, Any?>(extras)).run()
        }

        fun refreshPinnedShortcuts() {
            synchronized(pinnedShortcuts) {
                // Clears before refetching, so below API 26 or without a manager the cache ends up
                // empty. The lock keeps hasPinnedShortcut from seeing a half-filled list.
                pinnedShortcuts.clear()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getShortcutManager()?.pinnedShortcuts?.let {
                        pinnedShortcuts.addAll(
                            it
                        )
                    }
                }
            }
        }

        fun getShortcutManager(): ShortcutManager? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The as? cast yields null when the service is absent or not a ShortcutManager.
                // Callers then skip publishing, leave the cache empty or report pinning as
                // unsupported.
                val mgr = AppContextHolder2.getApplication().getSystemService(Context.SHORTCUT_SERVICE)
                mgr as? ShortcutManager
            } else {
                null
            }
        }
    }
}
