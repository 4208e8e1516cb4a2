/*
 * Converts feed data to and from org.json objects and builds a football page fragment. toJson
 * writes either a post-edit payload or a set of video bitrates, parse reads either a message
 * filter or original-comment info, writeItem appends feedback events to an array, and
 * createFragment puts team details into a new fragment's arguments. The companion holds static
 * helpers that map small integer codes to kinds and flags, add sizes and join strings.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.ads.zzgwl
import com.opera.android.apexfootball.page.FootballPageInfo
import com.opera.android.apexfootball.page.TeamDetailPageInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class fills several roles. kind picks the branch in toJson and parse, while writeItem
 * ignores it.
 */
class JsonConverter(val kind: Int): JsonSerializer, JsonParser3<Any?>, FootballPageFactory {
    @Throws(JSONException::class)
    fun writeItem(array: JSONArray, item: Any?) {
        // Any item other than a FeedbackEvent throws ClassCastException before anything is added;
        // the event writes its own fields into a fresh object, which is appended as one element.
        item as FeedbackTracker.FeedbackEvent

        array.put(
            JSONObject().apply{
                item.writeTo(this)
            }
        )
    }

    @Throws(JSONException::class)
    override fun toJson(value: Any?): JSONObject {
        // Kind 7 serializes a PostEditPayload. Every other kind treats the value as Video.Rates.
        when (kind) {
            7 -> {
                value as PostEditPayload
                return JSONObject().apply {
                    put("session_id", value.postId)
                    put("description", value.description)
                    // Optional parts are written only when present, so a null group, video,
                    // thumbnail, reference or original comment leaves its key out entirely.
                    value.group?.also {
                        put("group", PostGroup.JSON_SERIALIZER.toJson(it))
                    }
                    value.video?.also {
                        put("video", MediaAttachment.VideoAttachment.JSON_WRITER.toJson(it))
                    }
                    value.thumbnail?.also {
                        put("video_thumb", JSONObject().apply {
                            put("uri", it.imageUri.toString())
                            put("path", it.file.path)
                            put("size", it.size)
                            put("format", it.imageFormat)
                            put("width", it.width)
                            put("height", it.height)
                            put("type", "media-image")
                        })
                    }
                    // Each picture becomes an object with the same fields as the thumbnail; a null
                    // or empty list omits pics rather than writing an empty array.
                    val pictures = value.pictures
                    if (!pictures.isNullOrEmpty()) {
                        put("pics", JSONArray().apply {
                            repeat(pictures.size) {
                                put(JSONObject().apply {
                                    val atch = pictures[it]
                                    put("uri", atch.imageUri.toString())
                                    put("path", atch.file.path)
                                    put("size", atch.size)
                                    put("format", atch.imageFormat)
                                    put("width", atch.width)
                                    put("height", atch.height)
                                    put("type", "media-image")
                                })
                            }
                        })
                    }
                    // vote_count is always written, while votes appears only when there is at
                    // least one choice.
                    put("vote_count", value.voteCount)
                    val voteChoices = value.voteChoices
                    if(!voteChoices.isNullOrEmpty()){
                        put("votes", JSONArray().apply {
                            voteChoices.forEach { choice ->
                                put(choice)
                            }
                        })
                    }
                    value.reference?.also {
                        put("ref", OpenGraphData.JSON_WRITER.toJson(it))
                    }
                    value.originalComment?.also {
                        put("ori_comment_info", JSONObject().apply {
                            // These three keys are the ones parse reads back for any kind other
                            // than 2.
                            put("original_news_entry_id", it.entryId)
                            put("original_news_type", it.newsType)
                            put("original_comment_id", it.commentId)
                        })
                    }
                    // An empty id list omits user_ids.
                    value.mentionedUserIds.takeIf {
                        it.isNotEmpty()
                    }?.also {
                        put("user_ids", JSONArray().apply {
                            it.forEach { id ->
                                put(id)
                            }
                        })
                    }
                }
            }
            else -> {
                value as Video.Rates
                return JSONObject().apply {
                    // Only positive rates are written, so a zero rate means absent; for example
                    // P144 at 0 and P360 at 800 give {"p360":800}.
                    value.get(Video.Rates.Key.P144).takeIf { it > 0L }?.also {
                        putOpt("p144", it)
                    }
                    value.get(Video.Rates.Key.P240).takeIf { it > 0L }?.also {
                        putOpt("p240", it)
                    }
                    value.get(Video.Rates.Key.P360).takeIf { it > 0L }?.also {
                        putOpt("p360", it)
                    }
                    value.get(Video.Rates.Key.P480).takeIf { it > 0L }?.also {
                        putOpt("p480", it)
                    }
                    value.get(Video.Rates.Key.P540).takeIf { it > 0L }?.also {
                        putOpt("p540", it)
                    }
                    value.get(Video.Rates.Key.P720).takeIf { it > 0L }?.also {
                        putOpt("p720", it)
                    }
                }
            }
        }
    }

    override fun parse(json: JSONObject): Any? {
        return when (kind) {
            2 -> {
                // optString returns an empty string for a missing key, so a missing id or title
                // gives an empty value instead of an exception.
                MessageFilter(json.optString("id"), json.optString("title"))
            }
            else -> {
                // Reads back the ori_comment_info object that toJson writes for kind 7.
                val entryId = json.optString("original_news_entry_id")
                val newsType = json.optString("original_news_type")
                val commentId = json.optString("original_comment_id")

                OriginalCommentInfo(
                    entryId = entryId,
                    newsType = newsType,
                    commentId = commentId
                )
            }
        }
    }

    override fun createFragment(info: FootballPageInfo): Fragment {
        // Any page info other than TeamDetailPageInfo throws ClassCastException; the fragment
        // receives it in its arguments under football_page_info.
        val teamDetailInfo = info as TeamDetailPageInfo

        return FootballH5Fragment().apply {
            arguments = bundleOf("football_page_info" to teamDetailInfo)
        }
    }

    companion object {
        // Returns the value among the three known ones whose canonical kind equals the given one.
        @JvmStatic
        fun invoke(value: Int): Int {
            // Candidates are checked in order and the first match wins; if a candidate outside 1
            // to 3 is reached, canonicalKind throws NullPointerException before later candidates
            // are tried, and with no match IllegalArgumentException is thrown.
            for (candidate in IntEnums.values(3)) {
                if (canonicalKind(candidate) == value) {
                    return candidate
                }
            }
            throw IllegalArgumentException("Unknown value")
        }

        @JvmStatic
        fun canonicalKind(value: Int): Int {
            // Maps 1 to 3 onto themselves; every other value throws NullPointerException.
            return when (value) {
                1, 2 -> value
                3 -> 3
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isVisibleKind(value: Int): Boolean {
            // 1 and 2 count as visible, 3 and 4 do not; any other value throws
            // NullPointerException.
            return when (value) {
                1, 2 -> true
                3, 4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isTerminalKind(value: Int): Boolean {
            // 1 and 3 are terminal, 2 and 4 are not; any other value throws NullPointerException.
            return when (value) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun totalSize(base: Int, delta0: Int, delta1: Int): Int {
            // Adds both deltas to zzgwl.zzD(base) with plain Int addition, so a sum past
            // Int.MAX_VALUE wraps to a negative number.
            val sz = zzgwl.zzD(base)
            return sz + delta0 + delta1
        }

        @JvmStatic
        fun joinStrings(s0: String, s1: String, s2: String, s3: String): String {
            // Concatenates in argument order, so a, b, c and d give abcd.
            return StringBuilder(s0)
                .append(s1)
                .append(s2)
                .append(s3)
                .toString()
        }
    }
}
