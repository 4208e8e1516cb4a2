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
    com.facebook.internal.FeatureManager.Callback,
    JsonSerializer,
    JsonParser3<Any?> {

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
     * Nothing happens when enabled is false. Otherwise the SDK's app events start: it asks for the
     * app settings and registers their callback, which its crash shield skips when the app events
     * code is marked as crashing, and which hands any throwable to the shield.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            com.facebook.appevents.AppEventsManager.start()
        }
    }

    @Throws(JSONException::class)
    override fun toJson(from: Any?): JSONObject {
        val file = from as HostVerify
        val json = JSONObject()
        json.put("url", file.url)
        json.put("md5", file.md5)
        return json
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): Any? {
        val clipJSON = json.getJSONObject("post")
        val clip = ClipPost.CLIP_PARSER.parse(clipJSON) as ClipPost
        val videoInvalid = json.optBoolean("video_download_invalid")

        val videoJSON = json.getJSONObject("video")
        val thumbnailJSON = json.getJSONObject("thumb")
        val fromShare = json.optBoolean("from_share", false)

        val videoEntry = videoJSON.optString("local_file")
        val videoReceivedBytes = videoJSON.optLong("received")
        val videoTotalBytes = videoJSON.optLong("total")
        // A missing "uri" gives a null Uri.
        val videoUri = videoJSON.optString("uri", null)
        val video = DownloadEntry(
            if (videoUri != null) Uri.parse(videoUri) else null,
            videoReceivedBytes,
            videoTotalBytes,
            videoEntry
        )

        val thumbnailEntry = thumbnailJSON.optString("local_file")
        val thumbnailReceivedBytes = thumbnailJSON.optLong("received")
        val thumbnailTotalBytes = thumbnailJSON.optLong("total")
        val thumbnailUri = thumbnailJSON.optString("uri", null)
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
