package unnamed

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.PushTokenSync.JsonCodec
import unnamed.PushTokenSync.NewsEvent

/**
 * Maps NewsEvent to and from JSON with short keys.
 */
class NewsEventCodec : JsonCodec<NewsEvent> {
    @Throws(JSONException::class)
    override fun serialize(i: NewsEvent): JSONObject {
        val d = JSONObject()
        d.put("origin", i.origin)
        d.put("news_entry_id", i.entryId)
        // A null ruleId or channelType given to put() leaves the key out.
        d.put("rule_id", i.ruleId)
        d.put("action_type", i.actionType)
        d.put("c_t", i.channelType)
        d.put("ts", i.timestamp)
        if (!TextUtils.isEmpty(i.dropReason)) {
            d.put("d_r", i.dropReason)
        }
        if (!TextUtils.isEmpty(i.ignoreReason)) {
            d.put("i_r", i.ignoreReason)
        }
        // Written only when known, so null and false stay distinct.
        if (i.inApp != null) {
            d.put("in_app", i.inApp)
        }
        if (!TextUtils.isEmpty(i.extra)) {
            d.put("extra", i.extra)
        }
        return d
    }

    @Throws(JSONException::class)
    override fun deserialize(d: JSONObject): NewsEvent {
        // A missing origin defaults to "firebase". The entry id, action type and timestamp are
        // required and throw when absent.
        val origin = d.optString("origin", "firebase")
        val entryId = d.getString("news_entry_id")
        val ruleId = d.optString("rule_id", null)
        val actionType = d.getString("action_type")
        val channelType = d.optString("c_t", null)
        val timestamp = d.getLong("ts")
        val dropReason = d.optString("d_r", null)
        val ignoredReason = d.optString("i_r", null)
        var inApp: Boolean? = null
        // Checked with has() so a missing key stays null rather than becoming false.
        if (d.has("in_app")) {
            inApp = d.optBoolean("in_app")
        }
        val extra = d.optString("extra", null)
        return NewsEvent(
            origin, entryId, ruleId, actionType,
            channelType, timestamp, dropReason, ignoredReason, inApp, extra
        )
    }
}
