/*
 * A single adapter object serves as the callback for many unrelated interfaces, and each override
 * casts the stored target to the type that callback needs and forwards the call to it. Because the
 * casts happen only when a callback fires, a target of the wrong type fails with a
 * ClassCastException at that moment, not at construction. The kind value is read only by invoke.
 * The error predicate is the largest path: it stops playback timing, reports the error, and tries
 * to recover from an HTTP 403 by reloading the stream.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.opera.android.App
import com.opera.android.ads.AdsFacade
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.scores.ScoresFragment

class CallbackAdapter4(
    @JvmField val target: Any,
    @JvmField val kind: Int)
    : OnCompleteListener<Any?>,
      ValueTransformer,
      Predicate,
      ActiveState.Checker,
      ResultProvider,
      Consumer2<Any?>,
      OnSuccessListener<Any?>,
      BaseListener.Host,
      FeedPagerSync.TaskFactory,
      com.applovin.impl.k3.a {

    /**
     * The callback argument is ignored: the list becomes the target and kind is fixed at 3.
     */
    constructor(
        callback: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime,
        items: List<*>) : this(items, 3)

    /**
     * The target must be a Long; the argument is cast to a nullable Long, so a null value is
     * passed on as null.
     */
    override fun a(activeDayNumber: Any?): Any? =
        com.applovin.impl.m3.b(target as Long, activeDayNumber as Long?)

    /**
     * The argument is returned unchanged; the cast of the target only checks its type.
     */
    override fun apply(dbSampleTrackInfo: Any?): Any? {
        val trackInfo = dbSampleTrackInfo as SampleTrackInfo?
        target as SampleTrackStore

        return trackInfo
    }

    override fun isActive(): Boolean = (target as NotificationsFragment).isActive()

    /**
     * Returns false without doing anything when the owner has no player. Otherwise it stops both
     * timers, marks the owner as not playing and reports the error, and it returns true whether or
     * not a reload is attempted.
     */
    override fun accepts(exception: OperationException): Boolean {
        val owner = target as OwnerState

        if (owner.player != null) {
            val playTimer = owner.playTimer
            playTimer.stop()
            owner.bufferTimer.stop()
            owner.playing = false

            // The current item must be a FeedItemData, or the cast throws before anything is
            // reported.
            val feedItemData = owner.player!!.currentItem as FeedItemData
            // The elapsed time is read after the timer is stopped, so it is the final play time.
            val elapsed = playTimer.elapsed()

            // A category of 0 is reported as an empty string, and a missing connection as
            // "not_connected". The error text uses the cause when there is one and falls back to
            // the exception itself.
            owner.analytics.reportError(
                feedItemData,
                elapsed,
                owner.player!!.currentPosition(),
                0L,
                owner.mode == 1,
                if (owner.category != 0) Category.nameOf(owner.category) else "",
                CaAnalyticsUtils.streamTypeName(owner.streamType),
                owner.currentFormat(),
                if (NetworkStatus.isConnected()) NetworkTypeNames.current() else "not_connected",
                exception.cause?.toString() ?: exception.toString()
            )

            // Recovery is only considered for exceptions that carry a cause.
            if (exception.cause != null) {
                var unwrapped: Throwable? = exception
                // One level of wrapping is removed so that the HTTP status of the inner error can
                // be checked.
                if (exception is WrappedPlaybackException) {
                    unwrapped = exception.cause
                }

                if (unwrapped is HttpResponseException) {
                    // On HTTP 403 the stream is reloaded from the item's link
                    if (unwrapped.statusCode == 403 && owner.streamType == 2) {
                        // Without media it returns false, even though the timers are already
                        // stopped and the error is already reported.
                        val media = feedItemData.media()
                            ?: return false

                        val newLink = media.link
                        val oldLink = media.link

                        // The shared cache is created lazily from the application context, so it
                        // does not hold on to the owner's own context.
                        if (VideoPlayerCache.instance == null) {
                            val applicationContext = owner.context.applicationContext
                            VideoPlayerCache.instance = VideoPlayerCache(applicationContext)
                        }
                        val dataSourceFactory = VideoPlayerCache.instance!!.dataSourceFactory
                        val extractors = DefaultExtractors()
                        val extractorFactory = ExtractorFactoryAdapter(extractors, 2)
                        val retryPolicy = RetryPolicy()
                        val mediaEntry = MediaEntry.fromUri(oldLink)

                        owner.loadMedia(newLink,
                            ProgressiveSource(
                                mediaEntry,
                                dataSourceFactory,
                                extractorFactory,
                                DrmPolicy.UNSUPPORTED,
                                retryPolicy,
                                1048576
                            ), 0)

                        // Switching streamType away from 2 means that a second 403 on the reloaded
                        // stream fails the check above and does not trigger another reload.
                        owner.streamType = 1
                        val mediaPlayer = owner.mediaPlayer
                        // The player is refreshed only when a view is attached.
                        if (mediaPlayer.attachedView != null) {
                            mediaPlayer.refresh(true)
                        }
                        // Clears the loading and failed flags and marks the owner as reloading.
                        val loadState = owner.loadState
                        loadState.loading = false
                        loadState.failed = false
                        owner.reloading = true
                    }
                } else if (unwrapped is VideoDecoder.InitError) {
                    // A decoder initialisation failure only records the time; no reload happens.
                    trackLastDecoderErrorTimestamp()
                }
            }
            return true
        }
        return false
    }

    /**
     * Writes the current wall-clock time in milliseconds under a fixed key in the SOCIAL_SETTINGS
     * preferences and commits it.
     */
    private fun trackLastDecoderErrorTimestamp() {
        AppServices2.getInstance()
        App.preferences(PrefFile.SOCIAL_SETTINGS).MmkvEditor().apply {
            putLong("last_video_decoder_error_time", System.currentTimeMillis())
            commitChanges(true)
        }
    }

    /**
     * Returns the target itself, whatever the request is.
     */
    override fun onResult(request: ResultRequest): Any = target

    /**
     * Kind 3 only checks the type of the argument. Every other kind passes the target's current
     * playback parameters to the listener.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> p1 as androidx.media3.exoplayer.analytics.AnalyticsListener
            else -> (p1 as PlayerListeners.Listener).onParametersChanged((target as PlaybackState).playbackParameters)
        }
    }

    /**
     * Each call builds a new runnable with selector 5 that binds the controller to this entry.
     */
    override fun createTask(entry: FeedPagerState.Entry): Runnable {
        return DispatchRunnable8(5, target as PagerController, entry)
    }

    /**
     * Reading viewModelLazy.value creates the view model on first use. The update is always tagged
     * with the MEV source.
     */
    override fun onMatchUpdated(match: Match, watched: Boolean) {
        val viewModel = (target as ScoresFragment).viewModelLazy.value as InterestTagsViewModel

        viewModel.updateMatch(ScoreSource.MEV, match, watched)
    }

    /**
     * The task's result is never inspected, so the config is marked as fetched and the ads are
     * refreshed even when the task failed.
     */
    override fun onComplete(task: Task<Any?>) {
        val adsFacade: AdsFacade = target as AdsFacade

        adsFacade.configFetched = true
        adsFacade.refresh(null)
    }

    /**
     * A null result delivers code -2. When additional user info is present it is posted as message
     * 146 to the fragment's handler; otherwise error -16 is delivered.
     */
    override fun onSuccess(authResult: Any?) {
        val result = authResult as AuthResult?
        val fragment = target as LoginDialogFragment2

        if (result == null) {
            fragment.deliverResult(ApiResult(null, null, -2))
        } else {
            val additionalUserInfo = result.s()
            if (additionalUserInfo != null) {
                fragment.handler.obtainMessage(146, additionalUserInfo).sendToTarget()
            } else {
                fragment.deliverResult(ApiResult("error=-16", null, -16))
            }
        }
    }
}
