/*
 * Caches parsed feed answers by name in an LRU map of ten entries. On a miss, create builds a
 * query URL and runs a GET, then stores the parsed feed with an expiry time. Network or JSON
 * errors post an offline refresh action to the main thread and cache nothing. The cache field must
 * be assigned before it is read.
 */
package unnamed

import android.net.Uri
import android.util.LruCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.opera.android.App
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class UrlCacheHolder {

    class CacheEntry(val value: ParsedFeed, val expiryMillis: Long)

    /** Manages a memory cache of network results, invoking the back-end on cache miss.  */
    class ResultCache(val baseUri: Uri) :
        LruCache<String, CacheEntry>(10) {
        val client: OkHttpClient

        /**
         * Derives from the app's shared client to keep its settings, and limits each whole call to
         * ten seconds.
         */
        init {
            val b = App.okHttpClient().newBuilder()
            b.callTimeout(10L, TimeUnit.SECONDS)
            client = b.build()
        }

        /**
         * Appends name, type=a and do=true as query parameters and keeps any parameters already on
         * the base URI.
         */
        fun buildUrl(name: String): String {
            return baseUri.buildUpon()
                .appendQueryParameter("name", name)
                .appendQueryParameter("type", "a")
                .appendQueryParameter("do", "true")
                .build().toString()
        }

        override fun create(name: String): CacheEntry? {
            try {
                val builder = Request.Builder()
                builder.url(buildUrl(name))
                builder.method("GET", null)
                FirebasePerfOkHttpClient.execute(client.newCall(builder.build())).use { response ->
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            val json = JSONObject(body.string())
                            val feed = ParsedFeed.parser.parse(json)
                            // Expiry is the current time plus the answer's TTL. For example, a TTL
                            // of 300 gives now + 300000 ms.
                            return CacheEntry(
                                feed,
                                System.currentTimeMillis() + feed.ttlSeconds * 1000
                            )
                        }
                    }
                }
            } catch (e: IOException) {
                ThreadUtils.postToMainThread(OfflineRefreshAction(e, 10))
            } catch (e: JSONException) {
                ThreadUtils.postToMainThread(OfflineRefreshAction(e, 10))
            }
            // A failed status or a missing body also ends here, so nothing is stored and the cache
            // lookup returns null.
            return null
        }
    }

    lateinit var cache: ResultCache
}
