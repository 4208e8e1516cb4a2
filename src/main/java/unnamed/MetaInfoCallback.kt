package unnamed

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Answers [callback] on the UI thread with the [MetaInfo] that [parser] reads from the fetched page of [url]. */
class MetaInfoCallback(
    @JvmField val callback: FeedAdapter.ApiCallback<Any?>,
    @JvmField val parser: MetaInfoParser,
    @JvmField val url: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        UiThread.post { callback.onError(ApiResult(e.message, null, -1)) }
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!it.isSuccessful) {
                val code = it.code
                UiThread.post { callback.onError(ApiResult("HTTP $code", null, code)) }
                return
            }
            val info = parser.parse(it.body?.string() ?: "", url)
            UiThread.post { callback.onSuccess(info) }
        }
    }
}
