/*
 * Keeps push tokens, push settings and push tracking events on the device until they can be sent,
 * and starts sending them. Values to send are written to "npt_unsent_*" keys in the NEWSFEED
 * preferences, and needsResend compares them with their "npt_sent_*" counterparts. sync() waits
 * for news feed mode and then for an available user, and hands control to UserSyncCallback through
 * SyncRunnable. NotificationEventListener turns notification events into NewsEvent records, groups
 * them per user id in pushQueue, persists them and schedules an upload task. The companion holds
 * the single instance, the one-time initialize() setup and the helpers that write and compare the
 * preference values.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.notifications.NotificationChannelManager
import com.opera.android.settings.SettingsManager
import com.opera.android.utilities.StringUtils
import java.util.Arrays
import java.util.Objects
import java.util.Random
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PushTokenSync {

    /**
     * Stores DeviceInfo snapshots as a JSON array under "npt_unsent_token_track_events". It is
     * capped at twice the size of EnumSupport.values(5).
     */
    val tokenQueue = PersistentQueue(
        App.cookieManager(PrefFile.NEWSFEED),
        "npt_unsent_token_track_events", EnumSupport.values(5).size * 2, DeviceInfo.CODEC
    )
    /**
     * Holds at most 10 PushEventBatch entries, and each batch caps its own events at 500, so up to
     * 5000 events are kept.
     */
    val pushQueue = PushEventQueue(
        App.cookieManager(PrefFile.NEWSFEED),
        "npt_unsent_push_track_events", 10, PushEventBatch.CODEC
    )

    /**
     * Used only to pick the random first delay of the upload task scheduled in onPushEvent.
     */
    val random = Random()
    /**
     * Guards against starting a second send. This class only ever sets it to true, and while it is
     * true sync() returns at once.
     */
    var syncing = false

    /**
     * Construction runs sync(), so the first getInstance() call can already start a send.
     */
    init {
        sync()
    }

    /**
     * A push client's new token, stored as not yet sent under its type ("mipush": npt_unsent_mipush_token) and
     * synced.
     */
    fun report(token: String?, type: String) {
        // storeUnsent ignores a null or empty token, but sync() still runs, so values already
        // pending are still checked.
        storeUnsent("npt_unsent_${type}_token", token)
        sync()
    }

    fun sync() {
        if (syncing) {
            return
        }

        // Five pending values are checked: the fcm, mipush and hms tokens, the mipush region, and
        // the settings marker written by onPushSettingsChanged.
        val fcmCurrent = needsResend("npt_unsent_fcm_token", "npt_sent_fcm_token")
        val mipushCurrent = needsResend(
            "npt_unsent_mipush_token",
            "npt_sent_mipush_token"
        )
        val mipushRegion = needsResend(
            "npt_unsent_mipush_region",
            "npt_sent_mipush_region"
        )
        val hmsCurrent = needsResend("npt_unsent_hms_token", "npt_sent_hms_token")
        val settings = needsResend(
            "npt_unsent_settings_info",
            "npt_sent_settings_info"
        )
        // With nothing pending, no send starts and syncing stays false.
        if (!fcmCurrent && !mipushCurrent && !mipushRegion && !hmsCurrent && !settings) {
            return
        }
        // Set before any wait for the mode or the user. Calls that arrive during that wait then
        // return early instead of adding a second listener or observer.
        syncing = true

        val userSyncCallback = UserSyncCallback(this)
        val runnable = SyncRunnable(userSyncCallback)
        val modeController = AppSettings.getModeController()
        modeController.refresh()
        // Sending only happens in news feed mode; otherwise wait until the mode switches.
        if (modeController.mode === FeedMode.NewsFeed) {
            runnable.run()
        } else {
            modeController.addListener(ReadyListener(modeController, runnable))
        }
    }

    /**
     * Ordered list whose capacity is enforced only when trim() is called, never on add. JSON
     * conversion is done element by element through the codec. The callers shown add at the end
     * and then trim, so the oldest entries sit at the front.
     */
    open class BoundedList<T>(val capacity: Int, val codec: JsonCodec<T>) {

        val items = mutableListOf<T>()

        // Drops the oldest entries once the list grows beyond its capacity.
        fun trim() {
            if (items.size > capacity) {
                // Example: with capacity 10 and 13 items, subList(0, 3) is cleared, which drops
                // the first three and keeps the last ten.
                items.subList(0, items.size - capacity).clear()
            }
        }

        @Throws(JSONException::class)
        fun fromJson(data: String): MutableList<T> {
            val items = mutableListOf<T>()
            val array = JSONArray(data)
            for (i in 0..<array.length()) {
                items.add(codec.deserialize(array.getJSONObject(i)))
            }
            return items
        }

        @Throws(JSONException::class)
        fun toJson(): JSONArray {
            val array = JSONArray()
            for (i in items.indices) {
                // Array index i holds items[i], so the stored order matches the list order.
                array.put(i, codec.serialize(items[i]))
            }
            return array
        }

        /**
         * Removal goes by equals, and removeAll drops every copy of a matching element. Returns
         * true if anything was removed.
         */
        open fun removeItems(others: List<T>): Boolean {
            return items.removeAll(others)
        }

    }

    /**
     * BoundedList backed by one preference key. The constructor reads the stored JSON array and
     * persist() writes the whole list back, so changes to items stay in memory until persist() is
     * called.
     */
    open class PersistentQueue<T>(
        val prefs: PrefFile.MmkvPreferences, val prefKey: String,
        capacity: Int, codec: JsonCodec<T>
    ) : BoundedList<T>(capacity, codec) {

        init {
            // Unparsable stored data leaves the list empty, because fromJson throws before addAll
            // runs and the exception is dropped.
            val data = prefs.getString(prefKey, null)
            if (!TextUtils.isEmpty(data)) {
                try {
                    this.items.addAll(this.fromJson(data!!))
                    // Trimmed after loading in case more entries were stored than the current
                    // capacity allows.
                    trim()
                } catch (ignored: JSONException) {
                }
            }
        }

        // Removes the entries that were sent and stores the remaining ones.
        fun reconcile(data: String) {
            // data is parsed with fromJson, so it must be a JSON array in the same codec format
            // that toJson writes.
            var modified = false
            // With an empty list there is nothing to remove, and nothing is written.
            if (!this.items.isEmpty()) {
                var others: MutableList<T>? = null
                try {
                    others = fromJson(data)
                } catch (ignored: JSONException) {
                    // Unparsable data removes nothing, but it still marks the queue as modified,
                    // so the current items are written back unchanged.
                    modified = true
                }
                if (others != null && removeItems(others)) {
                    modified = true
                }
            }
            if (modified) {
                persist()
            }
        }

        fun persist() {
            var data: String? = null
            // An empty list, or one that fails to serialize, is written as null rather than as an
            // empty array.
            if (this.items.isNotEmpty()) {
                try {
                    data = toJson().toString()
                } catch (ignored: JSONException) {
                }
            }
            val editor = prefs.MmkvEditor()
            editor.put(prefKey, data)
            editor.save(true)
        }

    }

    /**
     * Two-way conversion between one item and one JSONObject. BoundedList uses it for every
     * element, and either direction may throw JSONException.
     */
    interface JsonCodec<T> {
        @Throws(JSONException::class)
        fun serialize(item: T): JSONObject

        @Throws(JSONException::class)
        fun deserialize(json: JSONObject): T
    }

    /**
     * Snapshot of the identifiers and device details sent along with the push tokens. Null device
     * id, feed host, app version, os and product are stored as empty strings.
     */
    class DeviceInfo(
        deviceId: String?, feedHost: String?,
        fcmToken: String?, mipushToken: String?,
        mipushRegion: String?, hmsToken: String?,
        appVersion: String?, os: String?, product: String?,
        mcc: String?, mnc: String?
    ) {

        val deviceId = deviceId ?: ""
        val feedHost = feedHost ?: ""
        val fcmToken = StringUtils.emptyToNull(fcmToken)
        val mipushToken = StringUtils.emptyToNull(mipushToken)
        val mipushRegion = StringUtils.emptyToNull(mipushRegion)
        val hmsToken = StringUtils.emptyToNull(hmsToken)
        val appVersion = appVersion ?: ""
        val os = os ?: ""
        val product = product ?: ""
        val mcc = StringUtils.emptyToNull(mcc)
        val mnc = StringUtils.emptyToNull(mnc)

        /**
         * Identity covers only the device id, the feed host, the three tokens and the mipush
         * region. appVersion, os, product, mcc and mnc are ignored, so reconcile removes a queued
         * entry that differs from a sent one only in those fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is DeviceInfo) {
                return false
            }

            return TextUtils.equals(
                this.deviceId,
                other.deviceId
            ) && TextUtils.equals(this.feedHost, other.feedHost)
                    && TextUtils.equals(this.fcmToken, other.fcmToken)
                    && TextUtils.equals(this.mipushToken, other.mipushToken)
                    && TextUtils.equals(this.mipushRegion, other.mipushRegion)
                    && TextUtils.equals(this.hmsToken, other.hmsToken)
        }

        /**
         * Hashes the same six fields that equals compares, so equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            return Arrays.hashCode(
                arrayOf(
                    this.deviceId,
                    this.feedHost,
                    this.fcmToken,
                    this.mipushToken,
                    this.mipushRegion,
                    this.hmsToken
                )
            )
        }

        companion object {

            val CODEC: JsonCodec<DeviceInfo> = object : JsonCodec<DeviceInfo> {
                @Throws(JSONException::class)
                override fun serialize(item: DeviceInfo): JSONObject {
                    // Only the identifying fields come from the item. The push settings, timezone
                    // and device model are read at the moment of serialization, so a queued entry
                    // that is serialized again later reports the settings in force at that time.
                    val json = JSONObject()
                    json.put("news_device_id", item.deviceId)
                    json.put("news_feed_host", item.feedHost)
                    // Empty tokens, region, mcc and mnc are left out of the JSON entirely.
                    if (!TextUtils.isEmpty(item.fcmToken)) {
                        json.put("fcm_token", item.fcmToken)
                    }
                    if (!TextUtils.isEmpty(item.mipushToken)) {
                        json.put("mipush_token", item.mipushToken)
                    }
                    if (!TextUtils.isEmpty(item.mipushRegion)) {
                        json.put("mipush_region", item.mipushRegion)
                    }
                    if (!TextUtils.isEmpty(item.hmsToken)) {
                        json.put("hms_token", item.hmsToken)
                    }
                    json.put("app_version", item.appVersion)
                    json.put("os", item.os)
                    json.put("product", item.product)
                    if (!TextUtils.isEmpty(item.mcc)) {
                        json.put("mcc", item.mcc)
                    }
                    if (!TextUtils.isEmpty(item.mnc)) {
                        json.put("mnc", item.mnc)
                    }

                    val manager = AppSettings.getSettingsManager()

                    val newsTypeJson = JSONObject()
                    // Maps each channel key to whether a notification on that channel can
                    // currently be shown.
                    for (channel in NotificationChannelManager.getAllChannels()) {
                        newsTypeJson.put(
                            channel.channelKey,
                            NotificationHelper.canShowNotification(channel)
                        )
                    }

                    val pushSetting = JSONObject()
                    pushSetting.put("news_type", newsTypeJson)
                    pushSetting.put(
                        "sound",
                        manager.getBoolean("enable_notification_sound_vibration")
                    )
                    pushSetting.put(
                        "vibration",
                        manager.getBoolean("enable_notification_sound_vibration")
                    )
                    pushSetting.put(
                        "frequency",
                        manager.getInt("notification_frequency")
                    )

                    val socialJson = JSONObject()
                    // Each SettingOption adds its own boolean under option.key, read from the key
                    // that SettingsManager.pushOptionKey builds. The group is stored under the
                    // social message channel's key.
                    for (option in SettingOption.entries) {
                        socialJson.put(option.key, manager.getBoolean(SettingsManager.pushOptionKey(option)))
                    }
                    pushSetting.put(NotificationChannelManager.socialMessageChannel.channelKey, socialJson)
                    // other_push_options is added only when the report_other_push_options setting
                    // is on. With no config or no push options, it is sent as an empty object.
                    if (manager.getBoolean("report_other_push_options")) {
                        val otherOptionsJson = JSONObject()
                        val config =
                            FeedConfigProvider.getInstance().config
                        val notifications = config?.pushOptions
                        if (!notifications.isNullOrEmpty()) {
                            // Options not covered by a channel or a known setting option.
                            for (notification in notifications) {
                                val title = (notification as com.opera.android.notifications.NotificationData).title
                                val channel =
                                    NotificationChannelManager.findChannel(title)
                                val option = SettingOption.fromKey(title)
                                if (channel == null && option == null) {
                                    // The value comes from "push_setting_option_" followed by the
                                    // title, so a title "x" reads "push_setting_option_x".
                                    otherOptionsJson.put(
                                        title,
                                        manager.getBoolean("push_setting_option_" + title)
                                    )
                                }
                            }
                        }
                        pushSetting.put("other_push_options", otherOptionsJson)
                    }
                    json.put("news_push_setting", pushSetting)
                    // Offset from UTC in milliseconds at the current instant, daylight saving
                    // included. For example, two hours ahead gives 7200000.
                    json.put(
                        "timezone",
                        TimeZone.getDefault().getOffset(System.currentTimeMillis())
                    )

                    json.put("phone_model", Build.MODEL)
                    json.put("manufacture", Build.MANUFACTURER)
                    return json
                }

                @Throws(JSONException::class)
                override fun deserialize(json: JSONObject): DeviceInfo {
                    // news_device_id and news_feed_host are required and throw when missing. The
                    // other fields fall back to an empty string through optString.
                    val deviceId = json.getString("news_device_id")
                    val feedHost = json.getString("news_feed_host")
                    val fcmToken = json.optString("fcm_token")
                    val mipushToken = json.optString("mipush_token")
                    val mipushRegion = json.optString("mipush_region")
                    val hmsToken = json.optString("hms_token")
                    val appVersion = json.optString("app_version")
                    val os = json.optString("os")
                    val product = json.optString("product")
                    val mcc = json.optString("mcc")
                    val mnc = json.optString("mnc")
                    Objects.toString(UUID.randomUUID())
                    return DeviceInfo(
                        deviceId,
                        feedHost,
                        fcmToken,
                        mipushToken,
                        mipushRegion,
                        hmsToken,
                        appVersion,
                        os,
                        product,
                        mcc,
                        mnc
                    )
                }
            }
        }

    }

    /**
     * Events of one user id, plus the feed host and product captured when the batch was created.
     * The class keeps reference equality, so PushEventQueue matches batches by deviceId instead.
     */
    class PushEventBatch(
        deviceId: String?,
        feedHost: String?,
        product: String?
    ) {
        val deviceId: String = deviceId ?: ""
        val feedHost: String = feedHost ?: ""
        val product: String = product ?: ""
        /**
         * Each batch keeps at most 500 events once trim() is called.
         */
        val events = BoundedList(
            500,
            NewsEvent.CODEC
        )

        companion object {
            val CODEC = object : JsonCodec<PushEventBatch> {
                @Throws(JSONException::class)
                override fun serialize(item: PushEventBatch): JSONObject {
                    val json = JSONObject()
                    json.put("news_device_id", item.deviceId)
                    json.put("news_feed_host", item.feedHost)
                    json.put("product", item.product)
                    json.put("events", item.events.toJson())
                    return json
                }

                @Throws(JSONException::class)
                override fun deserialize(json: JSONObject): PushEventBatch {
                    val deviceId = json.getString("news_device_id")
                    val feedHost = json.getString("news_feed_host")
                    // product is optional, while the device id, the feed host and the events array
                    // are required.
                    val product = json.optString("product")
                    val batch = PushEventBatch(deviceId, feedHost, product)
                    val events = json.getJSONArray("events")
                    for (i in 0..<events.length()) {
                        batch.events.items.add(
                            NewsEvent.CODEC.deserialize(
                                events.getJSONObject(
                                    i
                                )
                            )
                        )
                        // Trimming after every add keeps the last 500 events when the stored array
                        // is longer.
                        batch.events.trim()
                    }
                    return batch
                }
            }
        }
    }

    /**
     * One tracked notification action. equals and hashCode cover all ten fields, including the
     * millisecond timestamp, so two events match only when every field matches. PushEventQueue
     * relies on this to remove sent events.
     */
    class NewsEvent(
        val origin: String, entryId: String?, ruleId: String?,
        actionType: String, channelType: String?, timestamp: Long,
        dropReason: String?, ignoredReason: String?, inApp: Boolean?, extra: String?
    ) {
        val entryId: String = entryId ?: ""
        val ruleId: String? = StringUtils.emptyToNull(ruleId)
        val actionType: String = actionType
        val channelType: String? = StringUtils.emptyToNull(channelType)
        val timestamp: Long = timestamp
        val dropReason: String? = StringUtils.emptyToNull(dropReason)
        val ignoreReason: String? = StringUtils.emptyToNull(ignoredReason)
        val inApp: Boolean? = inApp
        val extra: String? = extra

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NewsEvent) {
                return false
            }
            val o = other
            return TextUtils.equals(this.origin, o.origin)
                    && TextUtils.equals(this.entryId, o.entryId)
                    && TextUtils.equals(this.channelType, o.channelType)
                    && TextUtils.equals(this.actionType, o.actionType)
                    && TextUtils.equals(this.ruleId, o.ruleId)
                    && this.timestamp == o.timestamp
                    && TextUtils.equals(this.dropReason, o.dropReason)
                    && TextUtils.equals(this.ignoreReason, o.ignoreReason)
                    && Objects.equals(this.inApp, o.inApp)
                    && TextUtils.equals(this.extra, o.extra)
        }

        override fun hashCode(): Int {
            return Arrays.hashCode(
                arrayOf<Any?>(
                    this.origin,
                    this.entryId,
                    this.ruleId,
                    this.actionType,
                    this.channelType,
                    this.timestamp,
                    this.dropReason,
                    this.ignoreReason,
                    this.inApp,
                    this.extra
                )
            )
        }

        companion object {
            val CODEC: NewsEventCodec = NewsEventCodec()
        }

    }

    /**
     * Turns each notification event into a NewsEvent and queues it for upload. Events from an
     * unrecognized source, or of a type not handled below, are ignored.
     */
    class NotificationEventListener {
        @Subscribe
        fun onPushEvent(event: NotificationEvent) {
            val sync = getInstance()
            var newsEvent: NewsEvent? = null
            // The source is mapped to a provider number, which CityTypeAdapter.getPushProvider
            // turns into the origin string. Any other source yields null, and no event is
            // recorded.
            val provider = when {
                NotificationOrigin.TYPE_ZERO == event.source -> {
                    1
                }

                NotificationOrigin.TYPE_TWO == event.source -> {
                    3
                }

                NotificationOrigin.TYPE_ONE == event.source -> {
                    2
                }

                NotificationOrigin.TYPE_FOUR == event.source -> {
                    5
                }

                else -> null
            }
            if (provider != null) {
                // All event kinds share this one timestamp, in milliseconds since the epoch.
                val timestamp = System.currentTimeMillis()
                if (PushChannels.RECEIVED == event.type) {
                    newsEvent = NewsEvent(
                        CityTypeAdapter.getPushProvider(provider), event.entryId, event.ruleId,
                        "receive", null, timestamp, null, null, event.canShow, event.extra
                    )
                } else if (PushChannels.DISCARDED == event.type) {
                    var drop: String?
                    drop = when (event.reason) {
                        ValueKind.LEGACY_SUMMARY -> "legacy_summary"
                        ValueKind.NO_RESOURCES -> "no_resources"
                        ValueKind.TOO_MANY_QUEUED -> "too_many_queued"
                        ValueKind.WRONG_BACKEND -> "wrong_backend"
                        ValueKind.DATA_INVALID -> "data_invalid"
                        ValueKind.EXIST_IN_CACHE -> "exist_in_cache"
                        ValueKind.ALREADY_RECEIVED -> "already_received"
                        ValueKind.NEWS_NOTIFICATIONS_DISABLED -> "news_notifications_disabled"
                        ValueKind.NEWS_NOTIFICATION_CHANNEL_DISABLED -> "news_notification_channel_disabled"
                        ValueKind.CLICKED -> "clicked"
                        else -> "unknown"
                    }
                    newsEvent = NewsEvent(
                        CityTypeAdapter.getPushProvider(provider), event.entryId, event.ruleId,
                        "discard", null, timestamp, drop, null, event.canShow, event.extra
                    )
                } else if (PushChannels.SHOWN == event.type) {
                    // A shown event carries the event's ignore reason and no drop reason.
                    newsEvent = NewsEvent(
                        CityTypeAdapter.getPushProvider(provider), event.entryId, event.ruleId,
                        "show", null, timestamp, null, event.ignoreReason, event.canShow, event.extra
                    )
                } else if (PushChannels.CLICKED == event.type) {
                    // The click's channel type is "pop" for display mode ONE, "notf" for any other
                    // notification click, and null when the click did not come from a
                    // notification.
                    var notfCategory: String? = null
                    if (event.isNotification) {
                        notfCategory = if (event.displayMode === ModeValue.ONE) "pop" else "notf"
                    }
                    newsEvent = NewsEvent(
                        CityTypeAdapter.getPushProvider(provider), event.entryId, event.ruleId,
                        "click", notfCategory, timestamp, null, null, event.canShow, event.extra
                    )
                }
            }

            // Events are grouped under the current user id, or under an empty string when there is
            // none.
            if (newsEvent != null) {
                val feedStore = NewsFeedStore(App.appContext)
                val userId = NewsFeedStore.getUserId() ?: ""
                val hosts = feedStore.getHosts()
                var found: PushEventBatch? = null
                // The first batch with that id is reused. Otherwise a new batch is appended at the
                // end.
                for (batch in sync.pushQueue.items) {
                    if (TextUtils.equals(batch.deviceId, userId)) {
                        found = batch
                        break
                    }
                }
                if (found == null) {
                    // Without hosts, both host and product are null, and the PushEventBatch
                    // constructor stores them as empty strings.
                    val host = if (hosts != null) hosts.newsFeedUrl.toString() else null
                    val product = if (hosts != null) SettingsManager.getProductName(hosts.languageRegion) else null
                    found = PushEventBatch(userId, host, product)
                    sync.pushQueue.items.add(found)
                    // Appending an eleventh batch drops the front one together with all of its
                    // events.
                    sync.pushQueue.trim()
                }
                found.events.items.add(newsEvent)
                found.events.trim()
                // The event is persisted before the upload task is scheduled. The task's first
                // delay is nextInt(600000) milliseconds, anywhere from 0 up to just under ten
                // minutes, and it repeats at the same ten-minute interval.
                sync.pushQueue.persist()
                // Upload after a random delay within the interval.
                App.shortcuts().schedule(
                    TokenTrackTask(
                        sync.random.nextInt(RETRY_INTERVAL_MS.toInt())
                            .toLong(),
                        RETRY_INTERVAL_MS, false
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Created by getInstance() on first use, and null until then.
         */
        @JvmField
        var instance: PushTokenSync? = null

        @JvmField
        val RETRY_INTERVAL_MS = TimeUnit.MINUTES.toMillis(10)
        /**
         * Makes initialize() run its setup only once; later calls return immediately.
         */
        var initialized = false

        @JvmStatic
        fun initialize() {
            if (initialized) {
                return
            }

            initialized = true
            EventDispatcher2.register(NotificationEventListener())
            NewsPushSubscription.register()

            val npManager = App.cookieManager(PrefFile.NEWSFEED)
            // A sync starts here when the fcm, mipush or hms token, or the settings marker, is
            // still stored as unsent.
            if (!TextUtils.isEmpty(
                    npManager.getString("npt_unsent_fcm_token", null)
                )
                || !TextUtils.isEmpty(
                    npManager.getString(
                        "npt_unsent_mipush_token",
                        null
                    )
                )
                || !TextUtils.isEmpty(
                    npManager.getString("npt_unsent_hms_token", null)
                )
                || !TextUtils.isEmpty(
                    npManager.getString(
                        "npt_unsent_settings_info",
                        null
                    )
                )
            ) {
                // If getInstance() constructs the instance here, the constructor has already
                // called sync(). This call then returns early, either because syncing is set or
                // because nothing is pending.
                getInstance().sync()
            }

            // Observes the app's foreground lifecycle, so channel states are compared each time
            // the app resumes.
            AppForegroundTracker.lifecycle.addObserver(
                object : androidx.lifecycle.DefaultLifecycleObserver {
                    // Reports the push settings again when a channel's system state has changed.
                    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                        val cached = App.cookieManager(PrefFile.SYSTEM_NOTIFICATION_SETTINGS)
                        var modify = false
                        for (channel in NotificationChannelManager.getAllChannels()) {
                            val status =
                                NotificationHelper.canShowNotification(channel)
                            val key =
                                "notification_channel_" + channel.channelKey
                            // A channel with no cached value counts as false. On the first resume,
                            // every channel that can show notifications is therefore recorded and
                            // triggers a report.
                            if (status != cached.getBoolean(key, false)) {
                                PreferenceUtils.putBoolean(cached, key, status)
                                modify = true
                            }
                        }

                        if (modify) {
                            onPushSettingsChanged()
                        }
                    }
                })
        }

        @JvmStatic
        fun getInstance(): PushTokenSync {
            // The first call constructs the instance, which runs sync() from the constructor.
            if (instance == null) {
                instance = PushTokenSync()
            }
            return instance!!
        }

        @JvmStatic
        fun onPushSettingsChanged() {
            val sync = getInstance()
            val npManager = App.cookieManager(PrefFile.NEWSFEED)
            val editor = npManager.MmkvEditor()
            // A fresh random value each time makes the unsent settings marker differ from the last
            // sent one. needsResend then reports it even when the settings return to an earlier
            // state.
            editor.put(
                "npt_unsent_settings_info",
                "push_settings_changed_" + UUID.randomUUID()
            )
            editor.save(true)
            sync.sync()
        }

        @JvmStatic
        fun storeUnsent(key: String, token: String?) {
            // Null or empty values are dropped, and any earlier unsent value stays in place.
            if (TextUtils.isEmpty(token)) {
                return
            }
            val prefs = App.cookieManager(PrefFile.NEWSFEED)
            val editor = prefs.MmkvEditor()
            editor.put(key, token)
            // The store time goes under "<key>_timestamp", while needsResend reads the timestamp
            // of the sent key instead.
            editor.putLong(key + "_timestamp", System.currentTimeMillis())
            editor.apply()
        }

        // True when the unsent value differs from the sent one or was not sent today.
        @JvmStatic
        fun needsResend(unsent: String, sent: String): Boolean {
            // Examples: unsent "a" and sent "a" stamped yesterday gives true, and the same values
            // stamped today give false. A missing sent timestamp reads as 0, which is never today,
            // so a value that was never sent gives true.
            val prefs = App.cookieManager(PrefFile.NEWSFEED)
            val unsentVal = prefs.getString(unsent, null)
            val sentVal = prefs.getString(sent, null)
            val timestamp = prefs.getLong(sent + "_timestamp", 0L)
            return !TextUtils.isEmpty(unsentVal)
                    && (!TextUtils.equals(unsentVal, sentVal) || !DateUtils.isToday(timestamp))
        }

    }

}
