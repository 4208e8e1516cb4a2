/*
 * Runs one of five deferred actions, chosen by kind, with target and arg cast to the types that
 * branch needs. Kinds 0 to 2 pass work on: to ApsAsyncUtil.d, to TargetUtils.deliver for a
 * still-valid reference, or to a ClearCallback run against the JobManager instance, followed by
 * the request listener's onDone. Kind 3 parses a URL-encoded message for a DailyMotionWebView into
 * a key map and builds the matching event object. It then updates the view's playback fields,
 * notifies its listener and reposts its update task. Kind 4 swaps a feed holder's pending item for
 * arg. Any other kind does nothing.
 */
package unnamed

import com.amazon.aps.shared.util.ApsAsyncUtil
import java.net.URLDecoder
import java.util.Collections

class TaskRunnable5(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {

    @Override
    override fun run() {
        when (kind) {
            0 -> {
                ApsAsyncUtil.d(
                    target as ApsAsyncUtil.ApsReturnRunnable,
                    arg as ApsAsyncUtil.ApsExecutionListener
                )
            }
            1 -> {
                val targetRef = target as TargetRef
                // The string is delivered only while the reference reports itself valid; otherwise
                // it is dropped without notice.
                if (targetRef.isValid()) {
                    TargetUtils.deliver(targetRef.value, arg as String)
                }
            }
            2 -> {
                val task = target as JobCleanupRequest
                val jobManager = com.evernote.android.job.JobManager.instance()
                val action = arg as ClearCallback
                // onDone runs only after execute returns, so an exception from the action means
                // onDone is never called.
                action.execute(jobManager)
                task.listener.onDone()
            }
            3 -> {
                val player = target as DailyMotionWebView
                val data = arg as String
                // Each key and value is URL-decoded after splitting, so an encoded '&' or '='
                // stays inside its value. Example: "event=seeked&time=12.5" gives
                // event to "seeked" and time to "12.5".
                val query = URLDecoder.decode(data, "UTF-8")
                val parts = data.split("&")
                val map = HashMap<String, String?>()
                // A part without '=' is stored with a null value. A part with two or more '='
                // splits into three or more pieces and is left out; for example, "a=b=c" is not
                // stored. A repeated key keeps its last value.
                for (part in parts) {
                    val keyValues = part.split("=").map { URLDecoder.decode(it, "UTF-8") }
                    if (keyValues.size == 1) {
                        map[keyValues[0]] = null
                    } else if (keyValues.size == 2) {
                        val key = keyValues[0]
                        val value = keyValues[1]
                        map[key] = value
                    }
                }
                val event = map["event"]
                // Without an event key nothing further happens: no event, no state change, no
                // listener call and no update task.
                if (event != null) {
                    // The player's controller must be set. A null one throws NullPointerException
                    // before any event is built.
                    player.controller!!
                    val playerEvent: CollectionEvent
                    // Each known event string picks an event class. Some classes are shared and
                    // told apart by a number: start, seeked and end all use PlaybackEvent, with 2,
                    // 1 and 0. Unknown strings become GenericEvent.
                    when (event) {
                        "ad_start" -> {
                            playerEvent = AdStartEvent(query)
                        }
                        "ad_play" -> {
                            playerEvent = AdPlayEvent(query)
                        }
                        "ad_pause" -> {
                            playerEvent = AdPauseEvent(query)
                        }
                        "ad_end" -> {
                            playerEvent = AdEndEvent(query)
                        }
                        "ad_timeupdate" -> {
                            val time = map["time"]
                            playerEvent = AdTimeUpdateEvent(query)
                        }
                        "start" -> {
                            playerEvent = PlaybackEvent(query, 2)
                        }
                        "end" -> {
                            playerEvent = PlaybackEvent(query, 0)
                        }
                        "error" -> {
                            val code = map["code"]
                            val title = map["title"]
                            val message = map["message"]
                            playerEvent = ErrorEvent(query, code)
                        }
                        "loadedmetadata" -> {
                            playerEvent = LoadedMetadataEvent(query)
                        }
                        "durationchange" -> {
                            val duration = map["duration"]
                            playerEvent = PlayerActionEvent(query, 0)
                        }
                        "timeupdate" -> {
                            val time = map["time"]
                            playerEvent = TimeUpdateEvent(query)
                        }
                        "progress" -> {
                            val time = map["time"]
                            playerEvent = TimelineEvent(query, 0)
                        }
                        "videochange" -> {
                            playerEvent = TimelineEvent(query, 1)
                        }
                        "seeking" -> {
                            val time = map["time"]
                            playerEvent = PlayerMenuEvent(query, 1)
                        }
                        "seeked" -> {
                            val time = map["time"]
                            playerEvent = PlaybackEvent(query, 1)
                        }
                        "playing" -> {
                            playerEvent = PlayerStateEvent(query, 2)
                        }
                        "play" -> {
                            playerEvent = PlayEvent(query)
                        }
                        "pause" -> {
                            playerEvent = PauseEvent(query)
                        }
                        "volumechange" -> {
                            val volume = map["volume"]
                            val muted = map["muted"]
                            if (muted != null) {
                                muted.toBoolean()
                            }
                            playerEvent = VolumeChangeEvent(query)
                        }
                        "qualitychange" -> {
                            val quality = map["quality"]
                            playerEvent = QualityChangeEvent(query)
                        }
                        "qualitiesavailable" -> {
                            // Quality labels are read from the decoded query, so
                            // "qualities[]=720&qualities[]=1080" yields ["720", "1080"]. The key
                            // match ignores case, and pairs without a value are skipped. An empty
                            // query gives a null list.
                            if (query.isNotEmpty()) {
                                val params = query.split("&")
                                if (params.size < 1) {
                                    playerEvent = QualitiesAvailableEvent(query, null)
                                } else {
                                    val strings = arrayListOf<String>()
                                    for (param in params) {
                                        val statusKeyValues = param.split("=")
                                        if (statusKeyValues.size > 1 && statusKeyValues[0].equals(
                                                "qualities[]",
                                                true
                                            )
                                        ) {
                                            strings.add(statusKeyValues[1])
                                        }
                                    }
                                    playerEvent = QualitiesAvailableEvent(query, strings)
                                }
                            } else {
                                playerEvent = QualitiesAvailableEvent(query, null)
                            }
                        }
                        "controlschange" -> {
                            val controls = map["controls"]
                            if (controls != null) {
                                controls.toBoolean()
                            }
                            playerEvent = ControlsChangeEvent(query)
                        }
                        "video_start" -> {
                            val replay = map["replay"]
                            playerEvent = PlayerVideoEvent(query, 1)
                        }
                        "video_end" -> {
                            playerEvent = VideoEndEvent(query)
                        }
                        "share_requested" -> {
                            playerEvent = PlayerVideoEvent(query, 0)
                        }
                        "like_requested" -> {
                            playerEvent = LikeRequestedEvent(query)
                        }
                        "add_to_collection_requested" -> {
                            playerEvent = AddToCollectionRequestedEvent(query)
                        }
                        "watch_later_requested" -> {
                            playerEvent = PlayerActionEvent(query, 1)
                        }
                        "fullscreen_toggle_requested" -> {
                            playerEvent = PlayerStateEvent(query, 0)
                        }
                        "chromecast_requested" -> {
                            playerEvent = ChromecastRequestedEvent(query)
                        }
                        "menu_did_show" -> {
                            playerEvent = PlayerStateEvent(query, 1)
                        }
                        "menu_did_hide" -> {
                            playerEvent = PlayerMenuEvent(query, 0)
                        }
                        "gesture_start" -> {
                            playerEvent = GestureStartEvent(query)
                        }
                        "gesture_end" -> {
                            playerEvent = GestureEndEvent(query)
                        }
                        "apiready" -> {
                            playerEvent = ApiReadyEvent(query)
                        }
                        "playback_ready" -> {
                            playerEvent = PlaybackReadyEvent(query)
                        }
                        else -> {
                            playerEvent = GenericEvent(query)
                        }
                    }
                    // Player state follows the event object's name. Names without an entry here
                    // change nothing.
                    when (playerEvent.name) {
                        "play" ->  {
                            player.isPaused = false
                            player.isPlaying = true
                        }
                        "pause" ->  {
                            player.isPaused = true
                            player.isPlaying = false
                        }
                        "seeking" ->  {
                            // Time-based fields use the map value directly. A missing key throws
                            // NullPointerException, and a non-numeric value throws
                            // NumberFormatException. For example, "time=12.5" sets position to
                            // 12.5.
                            player.position = map["time"]!!.toFloat()
                        }
                        "seeked" ->  {
                            player.position = map["time"]!!.toFloat()
                        }
                        "ad_play" ->  {
                            player.isPlaying = true
                        }
                        "ad_pause" ->  {
                            player.isPlaying = false
                        }
                        "timeupdate" ->  {
                            player.position = map["time"]!!.toFloat()
                        }
                        "progress" ->  {
                            // progress sets the buffered time, not the play position.
                            player.bufferedTime = map["time"]!!.toFloat()
                        }
                        "qualitychange" ->  {
                            // The assignment happens even when the key is absent, which leaves
                            // quality null.
                            player.quality = map["quality"]
                        }
                        "apiready" ->  {
                            player.isApiReady = true
                        }
                        "playback_ready" ->  {
                            player.isPlaybackReady = true
                        }
                        "loadedmetadata" ->  {
                            player.isMetadataLoaded = true
                        }
                        "durationchange" ->  {
                            player.duration = map["duration"]!!.toFloat()
                        }
                        "volumechange" ->  {
                            player.volume = map["volume"]!!.toFloat()
                        }
                        "gesture_start" ->  {
                            // Gestures and the menu share one isInteracting flag, so whichever
                            // start or end event comes last decides its value.
                            player.isInteracting = true
                        }
                        "gesture_end" ->  {
                            player.isInteracting = false
                        }
                        "menu_did_show" ->  {
                            player.isInteracting = true
                        }
                        "menu_did_hide" ->  {
                            player.isInteracting = false
                        }
                    }
                    // The optional listener is told after the state fields change, so it sees the
                    // updated values.
                    val listener = player.eventListener
                    listener?.onEvent(playerEvent)
                    val handler = player.handler
                    val updateTask = player.updateTask
                    // Pending copies of updateTask are removed before it is posted again, so
                    // repeated events leave one queued copy rather than many. With no handler, no
                    // update is scheduled.
                    handler?.removeCallbacks(updateTask)
                    player.handler?.post(updateTask)
                }
            }
            4 -> {
                val feedHolder = target as FeedHolder
                val pendingItem = feedHolder.pendingItem
                // Nothing happens without a pending item. replaceItems swaps the pending item for
                // arg, and the holder refreshes only when that call returns true.
                if (pendingItem != null) {
                    val cardList = feedHolder.cardList
                    if (cardList != null) {
                        if (cardList.replaceItems(
                                Collections.singletonList(pendingItem),
                                arg as FeedItem2
                            )
                        ) {
                            feedHolder.refresh()
                        }
                        // Pending item and state are cleared whether or not the swap succeeded.
                        // They stay in place while cardList is null.
                        feedHolder.pendingItem = null
                        feedHolder.pendingState = null
                    }
                }
            }
        }
    }
}
