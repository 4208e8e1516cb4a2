/*
 * Converts a NewsEvent to and from the JSONObject form that the push event queue stores and reads
 * back. serialize always writes the required keys and adds the optional ones only when they hold a
 * value. deserialize reads the same key names.
 */
package unnamed

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.PushTokenSync.JsonCodec
import unnamed.PushTokenSync.NewsEvent

class NewsEventCodec : JsonCodec<NewsEvent> {
    @Throws(JSONException::class)
    override fun serialize(item: NewsEvent): JSONObject {
        val json = JSONObject()
        json.put("origin", item.origin)
        json.put("news_entry_id", item.entryId)
        // A null ruleId or channelType leaves its key out, because Android's JSONObject.put
        // removes the mapping when the value is null.
        json.put("rule_id", item.ruleId)
        json.put("action_type", item.actionType)
        json.put("c_t", item.channelType)
        json.put("ts", item.timestamp)
        if (!TextUtils.isEmpty(item.dropReason)) {
            json.put("d_r", item.dropReason)
        }
        if (!TextUtils.isEmpty(item.ignoreReason)) {
            json.put("i_r", item.ignoreReason)
        }
        if (item.inApp != null) {
            json.put("in_app", item.inApp)
        }
        if (!TextUtils.isEmpty(item.extra)) {
            json.put("extra", item.extra)
        }
        return json
    }

    @Throws(JSONException::class)
    override fun deserialize(json: JSONObject): NewsEvent {
        // A missing optional key comes back as null through the null fallback of optString. A
        // missing origin instead falls back to a fixed default string.
        val origin = json.optString("origin", "firebase")
        // news_entry_id, action_type and ts are required. getString and getLong throw
        // JSONException when one is absent, and the whole event fails.
        val entryId = json.getString("news_entry_id")
        val ruleId = json.optString("rule_id", null)
        val actionType = json.getString("action_type")
        val channelType = json.optString("c_t", null)
        val timestamp = json.getLong("ts")
        val dropReason = json.optString("d_r", null)
        val ignoredReason = json.optString("i_r", null)
        var inApp: Boolean? = null
        // has() is checked first so that an absent key stays null. optBoolean on its own would
        // turn a missing key into false.
        if (json.has("in_app")) {
            inApp = json.optBoolean("in_app")
        }
        val extra = json.optString("extra", null)
        return NewsEvent(
            origin, entryId, ruleId, actionType,
            channelType, timestamp, dropReason, ignoredReason, inApp, extra
        )
    }
}
