/*
 * Implements many callback, factory and serializer interfaces in one class, and uses kind to
 * choose behaviour where a method has more than one form. toJson writes a MessageFilter for kind 5
 * and an OriginalCommentInfo otherwise. fromJson rebuilds a post draft for kind 9 and a video size
 * table otherwise. The other members behave the same for every kind. They build a match-detail
 * fragment, pass a feature callback's result into FeatureToggle under CrashGuard, and supply
 * Firebase's ABT component. Companion helpers map a speed level to a factor and record a request's
 * response time before logging.
 */
package unnamed

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.facebook.internal.FeatureManager
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.perf.util.Timer
import com.opera.android.apexfootball.page.FootballPageInfo
import com.opera.android.apexfootball.page.MatchDetailPageInfo
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class MultiTypeBridge(val kind: Int) : INonEmulatedProperties, FeatureManager.Callback, IUserPropertyTracker,
    FootballPageFactory, JsonSerializer, com.google.firebase.components.ComponentFactory<Any?>,
    IPlaybackSpeedManager, IBrowserContext, IHandlerIntegrator, IEventParser {

    // Both arguments are ignored; this form always uses kind 3.
    constructor(factory: PendingAction.Factory, index: Int) : this(3)

    companion object {
        // Maps levels 1 to 5 onto 0.8 through 1.6 in steps of 0.2, so level 2 gives 1.0 and level
        // 4 gives 1.4. Any other level, including 0, throws NullPointerException.
        @JvmStatic
        fun speedFactor(level: Int): Float {
            return when (level) {
                1 -> 0.8f
                2 -> 1.0f
                3 -> 1.2f
                4 -> 1.4f
                5 -> 1.6f
                else -> throw NullPointerException()
            }
        }

        // Sets the response time on builder from timer.b() first, then logs finished.
        @JvmStatic
        fun recordResponse(timer: Timer, builder: RequestMetricBuilder, finished: RequestMetricBuilder) {
            builder.setResponseTime(timer.b())
            RequestMetrics.log(finished)
        }
    }

    /**
     * JSONArray.getString throws JSONException when index is outside the array.
     */
    fun readItem(array: JSONArray, index: Int): Any {
        return array.getString(index)
    }

    override fun toJson(item: Any?): JSONObject {
        // kind 5 writes a MessageFilter (as JsonConverter kind 2 reads it back); every other kind
        // writes an OriginalCommentInfo, using the keys fromJson reads under ori_comment_info.
        when (kind) {
            5 -> {
                // The cast throws ClassCastException when item does not match the type expected
                // for this kind.
                val entry = item as MessageFilter
                val json = JSONObject()
                // The filter's name is written under the key title, not name.
                json.put("id", entry.id)
                json.put("title", entry.name)
                return json
            }
            else -> {
                val info = item as OriginalCommentInfo
                val json = JSONObject()
                json.put("original_news_entry_id", info.entryId)
                json.put("original_news_type", info.newsType)
                json.put("original_comment_id", info.commentId)
                return json
            }
        }
    }

    /** The A/B testing component (Firebase ABT's registrar factory). */
    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container)
    }

    fun fromJson(json: JSONObject): Any {
        // kind 9 rebuilds a PostDraft; every other kind rebuilds Video.Rates.
        when (kind) {
            9 -> {
                // optString never returns null, so an absent session_id or description does not
                // leave these draft fields null.
                val sessionId = json.optString("session_id")
                val description = json.optString("description")
                // group, video, video_thumb, ref and ori_comment_info are each optional. An absent
                // key gives null, but a present key whose value is not an object makes
                // getJSONObject throw.
                val group = if (json.has("group")) {
                    PostGroup.JSON_PARSER.parse(json.getJSONObject("group")) as PostGroup
                } else {
                    null
                }
                val video: MediaAttachment.VideoAttachment?
                if (json.has("video")) {
                    val videoJson = json.getJSONObject("video")
                    val uri = videoJson.optString("uri")
                    val path = videoJson.optString("path")
                    // The opt getters default missing numeric fields to 0, so a video object
                    // without size, width, height or duration still builds an attachment.
                    val size = videoJson.optLong("size")
                    val format = videoJson.optString("format")
                    val width = videoJson.optInt("width")
                    val height = videoJson.optInt("height")
                    val duration = videoJson.optLong("duration")
                    video = MediaAttachment.VideoAttachment(Uri.parse(uri), File(path), size, format, width, height, duration)
                } else {
                    video = null
                }
                val hasThumb = json.has("video_thumb")
                val imageParser = MediaAttachment.ImageAttachment.JSON_PARSER
                val videoThumb = if (hasThumb) {
                    imageParser.parse(json.getJSONObject("video_thumb")) as MediaAttachment.ImageAttachment
                } else {
                    null
                }
                // pics, votes and user_ids are optional arrays. A missing array gives an empty
                // list rather than null, and elements are added in array order.
                val pics = ArrayList<MediaAttachment.ImageAttachment>()
                val picsJson = json.optJSONArray("pics")
                if (picsJson != null) {
                    for (index in 0 until picsJson.length()) {
                        pics.add(imageParser.parse(picsJson.getJSONObject(index)) as MediaAttachment.ImageAttachment)
                    }
                }
                // vote_count defaults to 0 when absent.
                val voteCount = json.optInt("vote_count", 0)
                val votes = ArrayList<String>()
                val votesJson = json.optJSONArray("votes")
                if (votesJson != null) {
                    for (index in 0 until votesJson.length()) {
                        votes.add(votesJson.optString(index))
                    }
                }
                val linkPreview: OpenGraphData?
                if (json.has("ref")) {
                    val refJson = json.getJSONObject("ref")
                    val title = refJson.optString("title")
                    val refDescription = refJson.optString("description")
                    val image = refJson.optString("image")
                    val url = refJson.optString("url")
                    val site = refJson.optString("site")
                    val siteName = refJson.optString("site_name")
                    val innerType = refJson.optString("inner_type")
                    val innerId = refJson.optString("inner_id")
                    // inner_type and inner_id are assigned as properties after the object is built
                    // from the six other ref fields.
                    linkPreview = OpenGraphData(title, refDescription, image, url, site, siteName)
                    linkPreview.innerType = innerType
                    linkPreview.innerId = innerId
                } else {
                    linkPreview = null
                }
                var originalComment: OriginalCommentInfo? = null
                if (json.has("ori_comment_info")) {
                    val commentJson = json.getJSONObject("ori_comment_info")
                    val entryId = commentJson.optString("original_news_entry_id")
                    val newsType = commentJson.optString("original_news_type")
                    val commentId = commentJson.optString("original_comment_id")
                    originalComment = OriginalCommentInfo(entryId, newsType, commentId)
                }
                val userIds = ArrayList<String>()
                val userIdsJson = json.optJSONArray("user_ids")
                if (userIdsJson != null) {
                    for (index in 0 until userIdsJson.length()) {
                        userIds.add(userIdsJson.optString(index))
                    }
                }
                // The draft is filled field by field after construction. session_id goes into
                // postId, and video_thumb goes into thumbnail.
                val draft = PostEditPayload(0)
                draft.postId = sessionId
                draft.description = description
                draft.group = group
                draft.video = video
                draft.thumbnail = videoThumb
                draft.pictures = pics
                draft.voteCount = voteCount
                draft.voteChoices = votes
                draft.reference = linkPreview
                draft.originalComment = originalComment
                draft.mentionedUserIds = userIds
                return draft
            }
            else -> {
                // Each size defaults to 0, and only positive values are stored. For example,
                // {"p360": 1200, "p720": 0} leaves just P360 set to 1200.
                val p144 = json.optLong("p144", 0L)
                val p240 = json.optLong("p240", 0L)
                val p360 = json.optLong("p360", 0L)
                val p480 = json.optLong("p480", 0L)
                val p540 = json.optLong("p540", 0L)
                val p720 = json.optLong("p720", 0L)
                val fileSizes = Video.Rates()
                val sizes = fileSizes.values
                if (p144 > 0L) {
                    sizes[Video.Rates.Key.P144] = p144
                }
                if (p240 > 0L) {
                    sizes[Video.Rates.Key.P240] = p240
                }
                if (p360 > 0L) {
                    sizes[Video.Rates.Key.P360] = p360
                }
                if (p480 > 0L) {
                    sizes[Video.Rates.Key.P480] = p480
                }
                if (p540 > 0L) {
                    sizes[Video.Rates.Key.P540] = p540
                }
                if (p720 > 0L) {
                    sizes[Video.Rates.Key.P720] = p720
                }
                return fileSizes
            }
        }
    }

    override fun createFragment(info: FootballPageInfo): Fragment {
        // Throws when info is another page type.
        val pageInfo = info as MatchDetailPageInfo
        val fragment: Fragment = FootballMatchH5PageFragment()
        // A copy of pageInfo, not the caller's instance, goes into the arguments bundle under
        // football_page_info.
        val arguments = pageInfo.copy()
        fragment.arguments = bundleOf("football_page_info" to arguments)
        return fragment
    }

    /**
     * Both branches differ only in the value written. The write is skipped while CrashGuard
     * reports FeatureToggle disabled, and any Throwable from it goes to CrashGuard.handle instead
     * of propagating.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (!CrashGuard.isDisabled(FeatureToggle::class.java)) {
                try {
                    FeatureToggle.enabled.set(true)
                } catch (unhandled: Throwable) {
                    CrashGuard.handle(FeatureToggle::class.java, unhandled)
                }
            }
        } else {
            if (!CrashGuard.isDisabled(FeatureToggle::class.java)) {
                try {
                    FeatureToggle.enabled.set(false)
                } catch (unhandled: Throwable) {
                    CrashGuard.handle(FeatureToggle::class.java, unhandled)
                }
            }
        }
    }

    /**
     * Only performs the cast, which throws when o is null or not a PendingAction.
     */
    fun invoke(o: Any?) {
        o as PendingAction
    }
}
