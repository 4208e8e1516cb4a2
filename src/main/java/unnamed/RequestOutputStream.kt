/*
 * Discards written bytes while counting them, both for the whole batch and for the GraphRequest
 * selected by onGraphRequest. Writes made while no request is current are ignored entirely. Each
 * request gets one RequestProgressNotifier, created on its first write and kept in progressMap, so
 * switching back to a request resumes its count.
 */
package unnamed

import android.os.Handler
import com.facebook.GraphRequest
import java.io.IOException
import java.io.OutputStream

/**
 * Counts written bytes per request, as the size it expects to send, without storing them.
 */
class RequestOutputStream : OutputStream, GraphRequestCallback {
    private val callbackHandler: Handler?
    private var currentRequestProgress: RequestProgressNotifier? = null
    private var currentRequest: GraphRequest? = null
    private var batchByteCount = 0
    private val progressMap = HashMap<GraphRequest?, RequestProgressNotifier?>()

    constructor(callbackHandler: Handler?) {
        this.callbackHandler = callbackHandler
    }

    override fun onGraphRequest(request: GraphRequest?) {
        currentRequest = request
        currentRequestProgress = if (request != null) progressMap[request] else null
    }

    /**
     * E.g. writing 10 then 5 bytes for one request gives its notifier stepSize 15 and adds 15 to
     * batchByteCount, each size truncated to Int.
     */
    fun addProgress(size: Long) {
        val request = currentRequest ?: return
        if (currentRequestProgress == null) {
            val newRequest = RequestProgressNotifier(callbackHandler, request)
            currentRequestProgress = newRequest
            progressMap.put(request, newRequest)
        }
        currentRequestProgress?.stepSize += size
        batchByteCount += size.toInt()
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addProgress(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        addProgress(1)
    }
}
