/*
 * Counts the bytes written for a GraphRequest and reports progress to the request's
 * OnProgressCallback. The report goes through the handler when one is given. addProgress
 * accumulates the count and decides when to call notifyProgress, and lastNotifiedBytes holds the
 * last count reported.
 */
package unnamed

import android.os.Handler
import com.facebook.GraphRequest

/**
 * 跟踪请求的写入进度，并在进度增加时通知请求的回调。
 */
internal class RequestProgressNotifier(private val handler: Handler?, val request: GraphRequest) {
    var bytesWritten: Long = 0
    var lastNotifiedBytes: Long = 0
    /**
     * Used as the total size; while it stays 0, no progress is reported.
     */
    var stepSize: Long = 0
    val threshold: Long
    init {
        com.facebook.internal.Validate.sdkInitialized()
        threshold = com.facebook.FacebookSdk.getOnProgressThreshold()
    }

    /**
     * Counts written bytes and notifies once the threshold is passed or the whole body is written.
     */
    fun addProgress(size: Long) {
        bytesWritten += size
        // With threshold 100 and last 0, writing 60 and then 50 reaches 110 and triggers a
        // notification.
        if (bytesWritten >= lastNotifiedBytes + threshold || bytesWritten >= stepSize) {
            notifyProgress()
        }
    }

    /**
     * 如果进度自上次报告以来有所增加，则通知回调。
     */
    fun notifyProgress() {
        val progress = bytesWritten
        if (progress > lastNotifiedBytes) {
            val callback = request.callback
            if (stepSize > 0L && callback is GraphRequest.OnProgressCallback) {
                val max = stepSize
                // With no handler the callback is called directly; if post returns false, that
                // update is dropped.
                if (handler?.post { callback.onProgress(progress, max) } == null) {
                    callback.onProgress(progress, max)
                }
                lastNotifiedBytes = bytesWritten
            }
        }
    }
}
