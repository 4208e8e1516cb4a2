/*
 * Records each successfully pinned shortcut id, then schedules a ShortcutRefreshTask one second
 * later, so a burst of pin broadcasts within that second leads to a single run.
 */
package com.fenririx.play.game.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Timer
import unnamed.AppScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ShortcutRefreshTask
import unnamed.ShortcutUtils

class ShortcutReceiver : BroadcastReceiver() {
    companion object {
        /**
         * These live in the companion so every receiver instance in the process shares one timer
         * and one pending task.
         */
        private var timer: Timer? = null
        private var resetTask: ShortcutRefreshTask? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        if ("shortcut_succeed" != (intent.action)) {
            return
        }
        intent.getStringExtra("mggc_shortcut_id")?.let {
            val list = ShortcutUtils.pinnedShortcutIds
            // Duplicate ids are skipped, so the list is saved only when it changes.
            if (!list.contains(it)) {
                list.add(it)
                AppScope.launch(Dispatchers.IO) {
                    ShortcutUtils.savePinnedShortcutIds()
                }
            }
        }

        // Restart the one-second delayed task on every successful pin
        resetTask?.cancel()
        // A new task is created each time because a cancelled TimerTask cannot be scheduled again.
        resetTask = ShortcutRefreshTask()
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(resetTask, 1000)
    }
}
