/*
 * Packs many small deferred actions into one Runnable type so they can be posted to handlers or
 * executors. Each case casts its receiver and performs one follow-up. The id cases show a
 * load-failure placeholder, hand a task to the limited executor, refresh a list entry, close a
 * stream, re-enable a pending switch, flush queued player commands, dispose a profile refresh or
 * copy a title to a subtitle. The argument cases mark a clip item inactive, write false to a
 * preference, or run a task and then advance a serial executor.
 */
package unnamed

import android.view.View
import java.io.ByteArrayInputStream
import com.opera.android.App
import com.opera.android.settings.SwitchButton

/**
 * One Runnable dispatches on id. The runnable must be the type that id casts to, or run() throws
 * ClassCastException. Built with a kind, a target and an argument, it dispatches on kind instead
 * (see runWithArgument).
 */
class SwitchRunnable private constructor(
    val runnable: Any?,
    val id: Int,
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    private val withArgument: Boolean,
) : Runnable {
    /**
     * Id form: kind, target and argument stay unused.
     */
    constructor(runnable: Any, id: Int) : this(runnable, id, 0, null, null, false)

    /**
     * Argument form: id is left at 0 but never read, since withArgument routes run to
     * runWithArgument.
     */
    constructor(kind: Int, target: Any, argument: Any) : this(null, 0, kind, target, argument, true)

    override fun run() {
        if (withArgument) {
            runWithArgument()
            return
        }
        // An unknown id matches no branch and does nothing.
        when (id) {
            0 -> {
                ((runnable) as ImageZoomController.ZoomImageView).run {
                    clearAnimation()
                    setPlaceholderDrawable(
                        DrawableUtils.getDrawable(
                            context,
                            R.drawable.glyph_image_viewer_failed_to_load
                        )
                    )
                }
            }
            1 -> App.limitedExecutor.execute(runnable as BackgroundTask)
            2 -> ((runnable) as ContentList.Entry).refresh()
            3 -> IoUtils.closeQuietly(runnable as ByteArrayInputStream)
            // Clears the pending toggle on its owner and re-enables its switch; nothing happens
            // when no toggle is pending.
            4 -> ((runnable as SitesPageToSwipeRecyclerViewConverter).pendingToggle)
                .takeIf { it != null }
                ?.let {
                    (it.owner as SitesPageToSwipeRecyclerViewConverter).pendingToggle = null
                    (it.item as SwitchButton).isEnabled = true
                }
            5 -> {
                (runnable as DailyMotionWebView).run {
                    // Commands wait until queueReady; otherwise the queue is left as is and no
                    // retry is posted from here.
                    if (queueReady) {
                        val commands = pendingCommands
                        val iterator = commands.iterator()
                        while (iterator.hasNext()) {
                            val command = iterator.next()
                            // remove decides whether a command is sent now and dropped from the
                            // queue, or kept for a later pass.
                            var remove = true
                            when (command.name) {
                                "mute" -> {
                                    // mute, controls and load are each throttled to once per 1000
                                    // ms by their own timestamp, so a mute 400 ms after the last
                                    // one sent stays queued.
                                    if (System.currentTimeMillis() - lastMuteTime < 1000) {
                                        remove = false
                                    } else {
                                        lastMuteTime = System.currentTimeMillis()
                                    }
                                }
                                "controls" -> {
                                    if (System.currentTimeMillis() - lastControlsTime < 1000) {
                                        remove = false
                                    } else {
                                        lastControlsTime = System.currentTimeMillis()
                                    }
                                }
                                "load" -> {
                                    if (System.currentTimeMillis() - lastLoadTime < 1000) {
                                        remove = false
                                    } else {
                                        lastLoadTime = System.currentTimeMillis()
                                    }
                                }
                                "play", "pause" -> if (!commandsPaused) {
                                    // play and pause stay queued while commandsPaused is false;
                                    // the notify commands are sent only when suppressNotify is
                                    // true.
                                    remove = false
                                }
                                "notifyLikeChanged", "notifyWatchLaterChanged" -> remove =
                                    suppressNotify
                            }
                            if (remove) {
                                iterator.remove()
                                // subtitle, scaleMode and quality send only their first argument,
                                // mute maps its Boolean to mute or unmute, controls sends its
                                // Boolean as text, and any unlisted name is sent directly with all
                                // its args.
                                if (command.name == "toggle-play") {
                                    sendCommand("api", "toggle-play", command.args)
                                } else if (command.name == "toggle-controls") {
                                    sendCommand("api", "toggle-controls", command.args)
                                } else if (command.name == "volume") {
                                    sendCommand("api", "volume", command.args)
                                } else if (command.name == "subtitle") {
                                    sendCommand("api", "subtitle", command.args[0])
                                } else if (command.name == "scaleMode") {
                                    sendCommand("api", "scaleMode", command.args[0])
                                } else if (command.name == "quality") {
                                    sendCommand("api", "quality", command.args[0])
                                } else if (command.name == "mute") {
                                    val t: kotlin.Boolean = command.args[0] as kotlin.Boolean
                                    if (t) {
                                        sendCommand("mute")
                                    } else {
                                        sendCommand("unmute")
                                    }
                                } else if (command.name == "controls") {
                                    sendCommand(
                                        "api",
                                        "controls",
                                        if (command.args[0] as kotlin.Boolean
                                        ) "true" else "false"
                                    )
                                } else {
                                    sendCommand(command.name, *command.args)
                                }
                            }
                        }
                        // Anything still queued schedules another flush through flushRunnable 1000
                        // ms later, if a handler exists.
                        if (commands.isNotEmpty()) {
                            handler?.postDelayed(flushRunnable, 1000)
                        }
                    }
                }
            }
            6 -> {
                (runnable as ProfileFragment).run {
                    // Cancels the pending refresh before disposing the refresh controller.
                    cancelPendingRefresh()
                    refreshController?.dispose()
                }
            }
            // The subtitle takes the current title.
            7 -> (runnable as LabelState).run { subtitle = title }
        }
    }

    private fun runWithArgument() {
        when (kind) {
            0 -> {
                // Tells the listener that the holder's clip item is now "inactive", passing the
                // holder, its view and its item.
                @Suppress("UNCHECKED_CAST")
                val holder = target as ActionTarget<ListItem2<ClipPost>>
                @Suppress("UNCHECKED_CAST")
                (argument as ActionTarget.ActionTargetListener<ListItem2<ClipPost>>).onItemAction(
                    holder, holder.itemView, holder.item as ListItem2<ClipPost>, "inactive"
                )
            }

            1 -> {
                (target as PrefFile.MmkvPreferences.MmkvEditor).put(argument as String, false)
            }

            else -> {
                // Every kind other than 0 and 1 is a serial-executor step: the finally makes
                // scheduleNext run even when the command throws, so the next queued task is not
                // stalled.
                val command = target as Runnable
                val executor = argument as SerialExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

        }
    }
}
