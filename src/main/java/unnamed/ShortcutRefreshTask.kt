package unnamed

import java.util.TimerTask

/** Reloads the launcher's pinned shortcuts, run once a pin request has settled. */
class ShortcutRefreshTask : TimerTask() {
    override fun run() {
        ShortcutUtils.ShortcutHelpers.refreshPinnedShortcuts()
    }
}
