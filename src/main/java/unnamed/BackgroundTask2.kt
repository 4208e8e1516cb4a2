package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.opera.android.App
import java.io.IOException

/**
 * What first and second hold depends on type. A mismatch throws ClassCastException inside run.
 */
class BackgroundTask2(val type: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val eventName = first as String
                val parameters = second as Bundle
                if (!CrashShieldHandler.isObjectCrashing(InternalAppEventsLogger::class.java)) {
                    try {
                        val context = FacebookSdk.getApplicationContext()
                        InternalAppEventsLogger(context, null).logEvent(eventName, parameters)
                    } catch (e: Throwable) {
                        // Any throwable is passed to the crash shield, so it never escapes the runnable.
                        CrashShieldHandler.handleThrowable(e, InternalAppEventsLogger::class.java)
                    }
                }
            }
            1 -> {
                val event = second as FeedItemData
                (first as FeedbackTracker).trackContentShown(event)
            }
            3 -> {
                (first as ItemListReceiver).onItems(second as List<*>)
            }
            4 -> {
                val tracker = App.appState().getNewsFeedBackend().feedTracker
                tracker.enqueueImpression(FeedbackTracker.OriginRequestEvent("nb_close_btn", first as String?, second as String?), true)
            }
            5 -> {
                val backend = App.appState().getNewsFeedBackend()
                val host = first as HostVerify
                val message = (second as IOException).message
                val tracker = backend.feedTracker
                tracker.enqueueClickEvent(FeedbackTracker.UrlActionEvent("verify_host_fail", host.url ?: "", message))
            }
            else -> {
                // The callback is always posted. The bitmap is null for an empty path, an
                // IOException or an IllegalArgumentException.
                var frameAtTime: Bitmap? = null
                val videoPath: String = first as String
                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(videoPath)
                            // METADATA_KEY_DURATION is in milliseconds. It is scaled to the
                            // microseconds that getFrameAtTime expects, so 5000 ms becomes
                            // 5,000,000 µs.
                            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            // A non-numeric duration throws NumberFormatException. It is caught
                            // below as an IllegalArgumentException, so the bitmap stays null.
                            var durationUs = if (TextUtils.isEmpty(time)) -1L else time!!.toLong() * 1000
                            if (durationUs < 0) {
                                // No known duration: fall back to a fixed position
                                durationUs = 600000000
                            }
                            // OPTION_CLOSEST asks for the frame nearest the end
                            // of the video.
                            frameAtTime = retriever.getFrameAtTime(durationUs, MediaMetadataRetriever.OPTION_CLOSEST)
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
                    } catch (e: IllegalArgumentException) {
                        frameAtTime = null
                    }
                }
                ThreadUtils.postToMainThread(CallbackRunnable(6, second as Callback4<Bitmap?>, frameAtTime))
            }
        }
    }
}
