package unnamed

import org.json.JSONObject

/**
 * The feed's dynamic entry of the top toolbar: the page it opens and the hint shown over it.
 * A changed number marks a new entry, whose click and shown-count state start over.
 */
data class DynamicEntry(
    val number: Long,
    val url: String,
    val hint: String?,
    val maxHintShownTimes: Long
) {
    companion object {
        /** Null for a missing or malformed entry (no url). */
        fun fromJson(json: String?): DynamicEntry? {
            if (json.isNullOrEmpty()) return null
            return try {
                val o = JSONObject(json)
                val url = o.optString("url")
                if (url.isEmpty()) null else DynamicEntry(
                    o.optLong("number", -1L),
                    url,
                    o.optString("hint").ifEmpty { null },
                    o.optLong("max_hint_shown_times", 0L)
                )
            } catch (e: org.json.JSONException) {
                null
            }
        }
    }
}
