/*
 * Wraps a web-view video player behind the VideoPlayer3 interface and drives it through
 * callPlayerMethod commands. isCurrentMedia loads a new video when the id differs or forceLoad is
 * set, and does the one-time player setup on the first load. onPlayerEvent turns progress levels
 * into one-shot listener callbacks. eventFlags is a bitmask of the callbacks already sent, and it
 * is reset on load, on initialize and when the window becomes GONE.
 */
package com.opera.android.news.social.media.widget

import android.content.Context
import android.util.AttributeSet
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.DailyMotionWebView
import unnamed.ListenerAdapter
import unnamed.MapUtils
import unnamed.EmbedPlayerController
import unnamed.PlayerSetupCallback
import unnamed.PlayerSetupTask
import unnamed.PolicyHolder
import unnamed.VideoPlayer3

open class DailyMotionPlayerView(context: Context, attrs: AttributeSet?) : DailyMotionWebView(context, attrs), VideoPlayer3 {
    @JvmField
    var playing = false
    @JvmField
    var listener: EmbedPlayerController? = null
    @JvmField
    var mediaId: String? = null
    @JvmField
    var eventFlags = 0
    @JvmField
    var durationMs: Long = 0
    @JvmField
    var forceLoad = false

    init {
        // The player's own controls are hidden as soon as the view is built.
        callPlayerMethod("controls", false)
        setEventListener(ListenerAdapter(this, 2))
    }

    final override fun initialize() {
        // Clearing the flags lets every progress callback fire again for this playback.
        eventFlags = DEFAULT_FLAGS
        callPlayerMethod("play")
    }

    final override fun seekTo(timestamp: Long) {
        // Milliseconds are truncated to whole seconds, so 2500 ms seeks to 2.0.
        callPlayerMethod("seek", TimeUnit.MILLISECONDS.toSeconds(timestamp).toDouble())
    }

    override fun setListenerMux(listener: EmbedPlayerController?) {
        this.listener = listener
    }

    override fun getVideoDuration(): Long {
        return if (isUnavailable) 0 else durationMs
    }

    open val mediaType: String
        get() = MEDIA_TYPE

    final override fun isPlaying(): Boolean {
        return playing
    }

    final override fun start() {
        callPlayerMethod("play")
    }

    val isUnavailable: Boolean
        get() = if (mediaId != null) true else !isAttachedToWindow

    final override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // A hidden view starts over, so its callbacks fire again after it is shown.
        if (visibility == GONE) {
            eventFlags = DEFAULT_FLAGS
        }
    }

    // Returns true only the first time the given flag is marked
    fun markEventSent(flag: Int): Boolean {
        // Example: with flags 0b0010, marking 1 sets 0b0011 and returns true, and marking 1 again
        // returns false.
        val flags = eventFlags
        if ((flags and flag) == 0) {
            eventFlags = flag or flags
            return true
        }
        return false
    }

    final override fun isCurrentMedia(videoId: String): Boolean {
        // forceLoad works once, since it is cleared here, so the same id can be reloaded a single
        // time.
        if (forceLoad || videoId != getMediaId()) {
            forceLoad = false
            val params: MutableMap<String, Any> = MapUtils.hashMapOf("video", videoId, "syndication", "YOUR_SYNDICATION_ID")
            // The global player options and the PlayerSetupTask run only once per view, guarded by
            // the inherited configured flag.
            if (!configured) {
                val globalParams: MutableMap<String?, Any?> = MapUtils.hashMapOf("sharing-enable", "false", "watchlater-enable", "false")
                globalParams["like-enable"] = "false"
                globalParams["collections-enable"] = "false"
                globalParams["fullscreen-action"] = "trigger_event"
                globalParams["locale"] = Locale.getDefault().language
                globalParams["queue-enable"] = "false"
                if (params.containsKey("queue-enable")) {
                    globalParams["queue-enable"] = params["queue-enable"] as? String
                }
                val extraParams: MutableMap<String, String> = HashMap()
                configured = true
                policy = PolicyHolder(12)
                PlayerSetupTask(context, PlayerSetupCallback(this, globalParams, extraParams)).execute()
            }
            callPlayerMethod("load", params)
            mediaId = videoId
            // Per-media state is reset so the new video's callbacks and duration start fresh.
            eventFlags = DEFAULT_FLAGS
            durationMs = 0
            return true
        }
        return false
    }

    fun onPlayerEvent(progress: Int) {
        // The thresholds are cumulative: a single call with progress 5 marks flags 1, 2 and 4 in
        // that order. Each flag fires only once until the flags are reset.
        if (progress > 1 && markEventSent(1)) {
            mediaId = null
        }
        if (progress > 2 && markEventSent(2)) {
            // The callback is posted to the view's queue, and listener is read only when it runs,
            // so a listener cleared in between is skipped.
            this.post(Runnable { if (listener != null) listener!!.onStarted() })
        }
        if (progress > 4 && markEventSent(4)) {
            playing = false
            this.post(Runnable {
                if (listener != null) {
                    listener!!.onStopped()
                }
            })
        }
        if (progress > 8 && markEventSent(8)) {
            post(Runnable { if (listener != null) listener!!.onCompleted() })
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
        private const val MEDIA_TYPE = "dailymotion"
    }
}
