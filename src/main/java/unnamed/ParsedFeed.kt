package unnamed

import org.json.JSONObject

/**
 * One answer of the DNS-over-HTTPS JSON lookup that UrlCacheHolder.ResultCache makes: the response
 * status, the addresses of its A records, and the smallest record TTL in seconds.
 */
class ParsedFeed(val status: Int, val addresses: List<String>, val ttlSeconds: Long) {

    fun interface Parser {
        fun parse(json: JSONObject): ParsedFeed
    }

    companion object {
        /** A records have type 1; an answer without any keeps no TTL (0). */
        @JvmField
        val parser = Parser { json ->
            val answers = json.optJSONArray("Answer")
            val addresses = ArrayList<String>()
            var ttl = Long.MAX_VALUE
            if (answers != null) {
                for (i in 0 until answers.length()) {
                    val answer = answers.getJSONObject(i)
                    if (answer.optInt("type") != 1) continue
                    addresses.add(answer.getString("data"))
                    ttl = minOf(ttl, answer.optLong("TTL"))
                }
            }
            ParsedFeed(json.getInt("Status"), addresses, if (addresses.isEmpty()) 0L else ttl)
        }
    }
}
