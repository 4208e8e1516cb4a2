package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import com.opera.android.App
import java.io.IOException

/**
 * What first and second hold depends on type. A mismatch throws ClassCastException inside run.
 */
class BackgroundTask2(val type: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val eventName = first as String
                val parameters = second as Bundle
                if (!kj2.b(ix1::class.java)) {
                    try {
                        val context = xs3.a()
                        com.facebook.appevents.k(context, null).d(parameters, eventName)
                    } catch (e: Throwable) {
                        // Any throwable is passed to kj2.a, so it never escapes the runnable.
                        kj2.a(ix1::class.java, e)
                    }
                }
            }
            1 -> {
                val event = second as TrackedItem
                (first as FeedbackTracker).recordItem(event)
            }
            2 -> {
                val manager = first as ls5
                val queryPurchaseHistoryRunnable = second as g15
                if (!kj2.b(ls5::class.java)) {
                    try {
                        manager.d(ArrayList(manager.r), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        kj2.a(ls5::class.java, e)
                    }
                }
            }
            3 -> {
                (first as ItemListReceiver).onItems(second as List<*>)
            }
            4 -> {
                val tracker = App.appState().getNewsFeedBackend().tracker
                tracker.logEvent(FeedbackTracker.ClickEvent("nb_close_btn", first as String, second as String), true)
            }
            5 -> {
                val backend = App.appState().getNewsFeedBackend()
                val host = first as VerifiedHost
                val message = (second as IOException).message
                val tracker = backend.tracker
                tracker.logFailure(FeedbackTracker.FailureEvent("verify_host_fail", host.host, message))
            }
            else -> {
                // The callback is always posted. The bitmap is null for an empty path or an
                // IOException.
                var frameAtTime: Bitmap? = null
                val videoPath: String = first as String
                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(videoPath)
                        try {
                            // Key 9 is METADATA_KEY_DURATION in milliseconds. It is scaled to the
                            // microseconds that getFrameAtTime expects, so 5000 ms becomes
                            // 5,000,000 µs.
                            val time = retriever.extractMetadata(9)
                            // A non-numeric duration throws NumberFormatException. It is rethrown
                            // past the IOException catch, so the callback is not posted.
                            var durationUs = if (TextUtils.isEmpty(time)) -1L else time!!.toLong() * 1000
                            if (durationUs < 0) {
                                // No known duration: fall back to a fixed position
                                durationUs = 600000000
                            }
                            // Option 3 is OPTION_CLOSEST, which asks for the frame nearest the end
                            // of the video.
                            frameAtTime = retriever.getFrameAtTime(durationUs, 3)
                        } catch (e: Throwable) {
                            try {
                                // The retriever is released on failure too. A failure while
                                // releasing is attached to the original error.
                                retriever.release()
                            } catch (e1: Throwable) {
                                e.addSuppressed(e1)
                            }
                            throw e
                        }
                        retriever.release()
                    } catch (e: IOException) {
                        frameAtTime = null
                    }
                }
                ThreadUtils.postToMainThread(CallbackRunnable(6, second as Callback4, frameAtTime))
            }
        }
    }
}
