/*
 * Sends allow-listed analytics events to a Google Pub/Sub topic, authorized by a token that
 * RequestClient fetches. reportWithParams filters each event and refreshes the token when it is
 * under five minutes from expiry. While no token is held it queues the event; otherwise it
 * publishes on an IO coroutine if a network is present. fetchToken stores the token, saves its
 * pop-up and home flags to GamesSdkPrefs and notifies configObserver; on the first success it
 * reports gc_open and replays the queue. buildPayload wraps the attributes and a Base64 event name
 * into a messages array, encrypting the attributes for rec_page_new and cold_start.
 */
package unnamed

import com.google.gson.Gson

import com.opera.android.BaseFragment

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.fenririx.play.firebase.PopupData
import com.fenririx.play.firebase.PubsubTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

object GameCenterTracker {
    /**
     * Events missing from this list are dropped by reportWithParams unless checkList is false.
     */
    private val allowedEvents = arrayListOf(
        "imp_game_pageview",
        "game_center_show",
        "click_game_page",
        "webview_load",
        "game_duration",
        "gc_open",
        "rec_page_new",
        "cold_start",
        "sdk_icon_load",
        "sdk_icon_load_fail",
        "sdk_icon_load_success",
        "sdk_icon_show",
        "sdk_icon_click",
        "imp_game_page",
        "game_preloading",
        "sdk_open",
        "fine_game_popup",
        "more_games_popup",
        "desktop_popup",
        "desktop_guide",
        "desktop_result",
        "sdk_request_active",
        "sdk_home_game_popup"
    )
    /**
     * Null until the first successful fetch; while it is null, events are queued and publish
     * returns early.
     */
    var tokenData: PubsubTokenData? = null
    var httpClient: OkHttpClient? = null
    /**
     * Counts fetch failures and is reset to 0 on success; once it reaches 20, fetchToken sends no
     * further requests, and since only a success resets it, fetching stays stopped.
     */
    private var retryCount = 0
    /**
     * Server clock minus local clock in ms; for example, a server time of 1,000,500 against a
     * local time of 1,000,000 gives 500.
     */
    private var serverTimeOffset: Long = 0
    /**
     * Token expiry converted to the local clock and starting at 0, so the first report always
     * triggers a fetch.
     */
    var tokenExpiry: Long = 0
    var homeOptimize = false
    var popupData: PopupData? = null

    /** Told of each pop-up config a token brings (SdkBootstrap registers a PopupConfigListener). */
    class ConfigObserver {
        /**
         * Copy-on-write, so notifyChanged can iterate while listeners are added from other
         * threads; addIfAbsent keeps a listener from being registered twice.
         */
        private val listeners = java.util.concurrent.CopyOnWriteArrayList<PopupConfigListener>()

        fun addListener(listener: PopupConfigListener) {
            listeners.addIfAbsent(listener)
        }

        /**
         * Passes the token's popup data through unchanged, which may be null.
         */
        fun notifyChanged(data: PopupData?) {
            for (listener in listeners) listener.onConfigChanged(data)
        }
    }

    val configObserver = ConfigObserver()
    private val requestClient: RequestClient = RequestClient()
    /**
     * Set while a token request is in flight and cleared at the end of the callback on both
     * success and failure.
     */
    private val refreshing = AtomicBoolean(false)
    /**
     * Flips once, on the first successful token, so gc_open and the queue replay happen a single
     * time.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Holds events reported before any token existed; the list is synchronized, but the
     * copy-and-clear in fetchToken still locks it explicitly so that toList and clear run as one
     * step.
     */
    private val pendingEvents: MutableList<PendingEvent> = Collections.synchronizedList(mutableListOf())


    /**
     * Stays empty until a token with a non-empty lid arrives; it is sent as the lid attribute.
     */
    var userLid: String = ""
    private val syncLock: Lazy<ExtraEvents> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExtraEvents() }

    object EventReporter {
        @JvmStatic
        fun report(event: String) {
            reportWithParams(event, HashMap(), false)
        }

        @JvmStatic
        fun reportWithParams(
            event: String,
            params: Map<String, String>,
            result: Boolean = false,
            checkList: Boolean = true
        ) {
            // Callers can pass checkList = false to send an event that is not on the list.
            if (checkList && !allowedEvents.contains(event)) {
                return
            }

            // For example, an expiry 200,000 ms away is under the 300,000 ms (five minute) limit,
            // so a refresh starts. The refresh runs asynchronously, so this event still goes out
            // with whatever token is already held.
            val expiration = tokenExpiry - System.currentTimeMillis()
            if (expiration < 300000) {
                fetchToken(null)
            }
            if (tokenData == null) {
                // With result = true an event that arrives before any token is discarded rather
                // than queued.
                if (!result) {
                    val pending: PendingEvent = PendingEvent()
                    pending.eventKey = event
                    pending.params = params
                    pendingEvents.add(pending)
                }
                return
            }

            // Codes 1, 2, 3 and 5 count as cellular and 4 as wifi; any other code means no
            // network, and the event is dropped, not queued.
            val netType = NetworkTypeResolver.getNetworkType(AppContextHolder2.appContext)
            var value = "none"
            when (netType) {
                1, 2, 3 -> value = "cellular"
                4 -> value = "wifi"
                5 -> value = "cellular"
                else -> {}
            }
            if (TextUtils.equals(value, "none")) {
                return
            }
            // Built on first use with 5-second connect and read timeouts, then reused for later
            // publishes.
            if (httpClient == null) {
                val builder =
                    OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS)
                httpClient = builder.build()
            }
            // The payload is built and sent off the caller's thread; a null payload (immediate
            // event lacking mid, mk or gid) drops the event.
            AppScope.launch(Dispatchers.IO) {
                val requestBody = buildPayload(event, params) ?: return@launch
                publish(httpClient, requestBody)
            }
        }

        @JvmStatic
        fun fetchToken(callback: ((Boolean) -> Unit)?) {
            if (retryCount >= 20) {
                return
            }
            // Only one fetch runs at a time; a caller that loses this race returns without its
            // callback ever being invoked.
            if (!refreshing.compareAndSet(false, true)) {
                return
            }

            // RequestClient invokes this with the fetched token, or with null on failure.
            val cb =
                StreamFileEncoder(Consumer2 { token: PubsubTokenData? ->
                    if (token != null) {
                        retryCount = 0
                        tokenData = token
                        GamesSdkPrefs.prefs
                            .edit()
                            .putBoolean("KEY_GAME_HOME_OPTIMIZE", token.homeOptimize)
                            .apply()
                        homeOptimize = token.homeOptimize
                        GamesSdkPrefs.prefs
                            .edit()
                            .putBoolean("KEY_GAME_HOME_POPUP_ON", token.popupOn)
                            .apply()

                        popupData = token.popup
                        // Gson writes a null popup as the JSON literal null, so the stored value
                        // is never absent after a successful fetch.
                        val popupDataJson = Gson().toJson(popupData)
                        GamesSdkPrefs.prefs.edit().putString("POPUP_DATA", popupDataJson).apply()
                        configObserver.notifyChanged(popupData)

                        serverTimeOffset = token.systemTimeMillis - System.currentTimeMillis()
                        // Continuing the example, an expirationTimeMillis of 2,000,500 with offset
                        // 500 gives a local expiry of 2,000,000.
                        tokenExpiry = token.expirationTimeMillis - serverTimeOffset


                        // An empty lid keeps the previous userLid and logs lid_empty instead.
                        if (!TextUtils.isEmpty(token.lid)) {
                            userLid = token.lid ?: ""
                        } else {
                            AnalyticsLogger.logEventWithParam("lid_empty", "from", "main")
                        }
                        // Makes sure the extra-events handler is created
                        syncLock.value
                        // The caller learns of success before gc_open and the queued events are
                        // sent.
                        callback?.invoke(true)
                        // tokenData is already set at this point, so gc_open and the replayed
                        // events reach publish instead of being queued again.
                        if (initialized.compareAndSet(false, true)) {
                            report("gc_open")
                            syncLock.value
                            // The list is copied and cleared in one step before it is replayed.
                            val queued = synchronized(pendingEvents) {
                                val copy = pendingEvents.toList()
                                pendingEvents.clear()
                                copy
                            }
                            // Replay uses the default result and checkList, so queued events are
                            // filtered again against allowedEvents.
                            for (event in queued) {
                                reportWithParams(
                                    event.eventKey,
                                    event.params
                                )
                            }
                        }
                    } else {
                        retryCount++
                        callback?.invoke(false)
                    }
                    // Cleared last, so no second fetch can start while this token is still being
                    // applied.
                    refreshing.set(false)
                })

            // Request parameters: a fixed region scope, the current language and region, and a
            // fresh hex trace id for each request.
            val params = mutableMapOf<String, String>()
            params["r"] = "GLOBAL"
            params["l"] = LocaleHelper.language
            params["loc"] = LocaleHelper.region
            params["traceId"] = IdGenerators.HexIdGenerator.generateId()

            val pl =
                requestClient.buildRequest(params, cb)
            requestClient.requestQueue.add(pl)
        }

        /**
         * Computed once, on the first payload; a failed package lookup leaves vc_1 as 0 and
         * version_1 empty.
         */
        private val deviceInfo: Lazy<Map<String, String>> = lazy {
            val pi: MutableMap<String, String> = HashMap()
            pi["man"] = Build.MANUFACTURER
            pi["model"] = Build.MODEL
            pi["api"] = Build.VERSION.SDK_INT.toString()
            pi["vc"] = "10201023"
            pi["version"] = "1.2.1.23"
            pi["aid"] = AidProvider.INSTANCE.get()
            pi["pkg_1"] = AppContextHolder2.appContext.packageName
            val context = AppContextHolder2.appContext
            var versionCode = 0L
            try {
                val packageInfo = context.applicationContext.packageManager
                    .getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 (P); older devices use the int
                // versionCode.
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                // version code stays 0
            }
            pi["vc_1"] = versionCode.toString()
            val appContext = AppContextHolder2.appContext
            var versionName = ""
            try {
                versionName = appContext.applicationContext.packageManager
                    .getPackageInfo(appContext.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                // version name stays empty
            }
            pi["version_1"] = versionName
            pi.toMap()
        }

        /**
         * These events need mid, mk and gid and send encrypted attributes with ua, gid and event
         * keys; all other events carry their name as event_f in plain attributes.
         */
        private val immediateEvents: MutableList<String> = arrayListOf("rec_page_new", "cold_start")

        private var cachedUserAgent: String? = null

        /**
         * Publishes the event message to the Pub/Sub topic of the current token, authorized by
         * the token. A missing token or a failed call drops the event.
         */
        private fun publish(client: OkHttpClient?, body: RequestBody) {
            // The token is read once, so the topic and the bearer credential always come from the
            // same token.
            val token = tokenData ?: return
            val request = Request.Builder()
                .url("https://pubsub.googleapis.com/v1/" + token.topic + ":publish")
                .header("Authorization", "Bearer " + token.tokenValue)
                .post(body)
                .build()
            try {
                // The response status is not inspected; the response is only closed to release the
                // connection.
                client?.newCall(request)?.execute()?.close()
            } catch (e: IOException) {
                // The event is dropped
            }
        }

        @OptIn(ExperimentalEncodingApi::class)
        private fun buildPayload(event: String, params: Map<String, String>): RequestBody? {
            val extraParams = params

            val body = JSONObject()
            val attributes = JSONObject()

            attributes.put("lid", GameCenterTracker.userLid)
            attributes.put("ts", System.currentTimeMillis().toString())
            attributes.put("lan", LocaleHelper.language)
            attributes.put("region", LocaleHelper.region)
            // Optional attributes are added only when non-empty.
            if (!TextUtils.isEmpty(Utility.launchSource)) {
                attributes.put("active_from", Utility.launchSource)
            }
            if (!TextUtils.isEmpty(Utility.pageSource)) {
                attributes.put("page_source", Utility.pageSource)
            }
            if (!TextUtils.isEmpty(tokenData?.sdkChannel)) {
                attributes.put("channel", tokenData?.sdkChannel)
            }
            if (!TextUtils.isEmpty(Utility.expInfo)) {
                attributes.put("exp_info", Utility.expInfo)
            }

            // Device info is added after the base attributes and caller params last, and
            // JSONObject.put replaces existing keys, so a caller param named lan overrides the
            // locale language.
            putParams(attributes, deviceInfo.value)
            putParams(attributes, extraParams)
            val mid: String? = tokenData?.mid
            val mk: String? = tokenData?.mk

            if (immediateEvents.contains(event)) {
                if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(mk)) {
                    AnalyticsLogger.logEvent("interrupt_glu_mid")
                    return null
                }
                val gid = GidProvider.INSTANCE.get()

                if (TextUtils.isEmpty(gid)) {
                    return null // Skip if GID not ready
                }

                // The default user agent is looked up once and cached.
                var userAgent = cachedUserAgent
                if (userAgent == null) {
                    userAgent = WebSettings.getDefaultUserAgent(AppContextHolder2.appContext)
                    cachedUserAgent = userAgent
                }
                attributes.put("ua", userAgent)
                attributes.put("gid", gid)
                attributes.put("event", event)
            } else {
                attributes.put("event_f", event)
            }

            val message = JSONObject()

            // For immediate events the whole attribute JSON is encrypted with mk and a timestamp;
            // the outer attributes then hold only attr, mid, ts and event_f = rec.
            if (immediateEvents.contains(event)) {
                val attributesJson = attributes.toString()
                val timestamp = System.currentTimeMillis().toString()
                val encrypted = Preconditions5.encrypt(attributesJson, mk, timestamp)
                message.put("attr", encrypted)
                message.put("mid", mid)
                message.put("ts", timestamp)
                message.put("event_f", "rec")
                body.put("attributes", message)
            } else {
                body.put("attributes", attributes)
            }

            // Prepare data
            val base64Data = Base64.encode(event.toByteArray(StandardCharsets.UTF_8))
            val messages = JSONArray()
            body.put("data", base64Data)
            messages.put(body)

            // Final shape is {"messages":[{"attributes":{...},"data":"..."}]}, the body of a
            // Pub/Sub publish request.
            val finalPayload = JSONObject()
            finalPayload.put("messages", messages)
            val json = finalPayload.toString()
            val MEDIA_TYPE_JSON = "application/json;charset=utf-8".toMediaTypeOrNull()
            return json.toRequestBody(MEDIA_TYPE_JSON)
        }

        private fun putParams(pp: JSONObject, params: Map<String, String>) {
            for (key in params.keys) {
                // Entries with an empty key or value are skipped; for example, {"a":"", "b":"1"}
                // adds only b.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(params[key])) {
                    continue
                }
                pp.put(key, params[key])
            }
        }
    }
}
