package unnamed

import android.net.Uri
import com.google.android.gms.internal.ads.zzdq
import org.json.JSONException
import org.json.JSONObject

/**
 * One class implements several unrelated callback interfaces. Each override serves a single
 * interface, and none of them shares state with the others.
 */
class CallbackAdapter6 :
    ListenerSet.Event,
    com.facebook.internal.q.a,
    JsonItemSerializer,
    JsonItemParser,
    ValueMapper {

    companion object {

        // Tells the consumer, if there is one, that the request produced no items.
        @JvmStatic
        fun notifyNoItems(consumer: Consumer2<Any?>?) {
            if (consumer != null) {
                consumer.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS)
            }
        }

        @JvmStatic
        fun logWarning(value: String?, message: String, tag: String?) {
            // The value is appended after the message, so a null value shows up as the text
            // "null".
            zzdq.zzf(tag, message + value)
        }

    }

    /**
     * This only casts the listener. A null or non-EventTarget listener makes the cast throw, and
     * nothing else happens.
     */
    override fun invoke(listener: Any?) {
        (listener as EventTarget).javaClass
    }

    /**
     * Nothing happens when enabled is false. Registration is skipped when CrashGuard reports the
     * class as crashing, and any throwable raised during registration goes to CrashGuard instead
     * of propagating.
     */
    override fun i(enabled: Boolean) {
        FeatureGate.INSTANCE
        if (enabled) {
            com.facebook.appevents.o.a
            if (!CrashGuard.isCrashing(com.facebook.appevents.o::class.java)) {
                try {
                    com.facebook.internal.u.a_4
                    val callback = com.facebook.appevents.n()
                    com.facebook.internal.u.e.add(callback)
                    com.facebook.internal.u.d()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(com.facebook.appevents.o::class.java, e)
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun serialize(from: Any?): JSONObject {
        val file = from as RemoteFile
        val json = JSONObject()
        json.put("url", file.url)
        json.put("md5", file.md5)
        return json
    }

    override fun apply(p1: Any?): Any? = com.applovin.impl.u2.v(p1 as com.applovin.impl.y4)

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): Any? {
        val clipJSON = json.getJSONObject("post")
        val clip = InfoItem.CLIP_PARSER.parse(clipJSON) as InfoItem
        val videoInvalid = json.optBoolean("video_download_invalid")

        val videoJSON = json.getJSONObject("video")
        val thumbnailJSON = json.getJSONObject("thumb")
        val fromShare = json.optBoolean("from_share", false)

        val videoEntry = videoJSON.optString("local_file")
        val videoReceivedBytes = videoJSON.optLong("received")
        val videoTotalBytes = videoJSON.optLong("total")
        // A missing "uri" gives optString's empty string, which is then parsed like any other
        // value.
        val videoUri = videoJSON.optString("uri")
        val video = DownloadEntry(
            if (videoUri != null) Uri.parse(videoUri) else null,
            videoReceivedBytes,
            videoTotalBytes,
            videoEntry
        )

        val thumbnailEntry = thumbnailJSON.optString("local_file")
        val thumbnailReceivedBytes = thumbnailJSON.optLong("received")
        val thumbnailTotalBytes = thumbnailJSON.optLong("total")
        val thumbnailUri = thumbnailJSON.optString("uri")
        val thumbnail = DownloadEntry(
            if (thumbnailUri != null) Uri.parse(thumbnailUri) else null,
            thumbnailReceivedBytes,
            thumbnailTotalBytes,
            thumbnailEntry
        )

        // A missing last_play_time or status becomes 0.
        val lastPlayTime = json.optLong("last_play_time", 0L)
        val status = json.optInt("status")
        return DownloadRequest(
            clip,
            video,
            thumbnail,
            lastPlayTime,
            fromShare,
            status,
            videoInvalid
        )
    }

}
