package unnamed

import com.fenririx.play.firebase.PubsubTokenData

/**
 * Sends the games event tracker's token requests (GameCenterTracker.fetchToken): buildRequest pairs a
 * Pub/Sub token request with its parameters and callback, and requestQueue starts each one added.
 */
class RequestClient {
    val requestQueue = RequestQueue()

    fun buildRequest(params: Map<String, String>, callback: DataLoader.LoaderListener<*>): PendingRequest =
        PendingRequest(PubsubTokenRequest(), HashMap(params), callback)

    class PendingRequest(val request: RequestBase<*>, val params: HashMap<String, String>, val callback: Any)

    /** Starts each added request; its answer reaches the request's callback on the main thread. */
    class RequestQueue {
        fun add(pending: PendingRequest) {
            pending.request.execute(pending.params, pending.callback)
        }
    }

    /** The Pub/Sub token of the event tracker, with the tracker's settings, as the one list item. */
    class PubsubTokenRequest : AbstractDataRequest<PubsubTokenData>() {
        override fun getType(): Int = 32

        override fun getName(): String = "pubsub_token"

        override fun getPath(): String = AidProvider.INSTANCE.baseUrl

        override fun getMethodName(): String = "/gamecenter/open/pubsub/token"

        // Null, empty or unparsable data gives null; the callback then hears null.
        override fun parse(data: String?): Any? = AbstractDataRequest.parseJsonItem(data, PubsubTokenData::class.java)
    }
}
