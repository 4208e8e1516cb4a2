package unnamed

import android.os.Handler
import com.facebook.GraphRequest

/**
 * 跟踪请求的写入进度，并在进度增加时通知请求的回调。
 */
internal class RequestProgressNotifier(private val handler: Handler?, val request: GraphRequest) {
    var bytesWritten: Long = 0
    var lastNotifiedBytes: Long = 0
    var stepSize: Long = 0
    val threshold: Long
    init {
        com.facebook.internal.l0.g()
        threshold = FacebookFlags.onProgressThreshold.get()
    }

    /**
     * 如果进度自上次报告以来有所增加，则通知回调。
     */
    fun notifyProgress() {
        val progress = bytesWritten
        // Notifies only when progress has grown, stepSize is positive and the callback has the
        // expected type.
        if (progress > lastNotifiedBytes) {
            val callback = request.g
            if (stepSize > 0L && callback is GraphRequest.e) {
                // With a null handler, the callback runs directly on the calling thread.
                if (handler?.post(ProgressRunnable(callback, progress, stepSize)) == null) {
                    callback.b()
                }
                lastNotifiedBytes = bytesWritten
            }
        }
    }
}
