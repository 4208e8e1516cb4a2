/*
 * Implements several unrelated callbacks in one class: view setup, mapping a team to a publisher,
 * JSON encoding of three record types, a media listener hook and an error-report upload trigger.
 * The companion object holds helpers that merge span colours, map indexes to codes and join
 * strings.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.opera.android.apexfootball.model.Team
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind value picks the behaviour of accept and toJson; apply and onCompleted do not read it.
 */
class RemoteActions
    (val kind: Int)
    : FeatureManager.Callback, ViewUtils.ViewConsumer<View>, JsonSerializer, StartPageFeed.FeedObserver,
    ListenerSet.IterationFinishedEvent<Any>, ValueMapper {

    // Kind 1 requires an ExtraClickable view and clears its extra click listener; any other view
    // type throws ClassCastException. Every other kind turns off state saving for the view,
    // including saves started by its parent.
    override fun accept(view: View) {
        when (kind) {
            1 -> (view as ExtraClickable).setExtraClickListener(null)
            else -> {
                view.isSaveEnabled = false
                view.isSaveFromParentEnabled = false
            }
        }
    }

    // Requires a Team. The publisher id is the team id as text, so id 42 gives "42". A missing
    // flag becomes an empty string, and the type is always TEAM.
    override fun apply(t: Any?): Any? {
        val team = t as Team
        return PublisherInfo(
            team.id.toString(),
            team.name,
            team.flag ?: "",
            PublisherType.TEAM,
            team.subscriptionAvailable,
            team.id
        )
    }

    @Throws(JSONException::class)
    override fun toJson(t: Any?): JSONObject {
        // Kind 6 encodes a NewsNotification, kind 7 a MessageFilter, and every other kind a MenuEntry. A
        // different type throws ClassCastException.
        return when (kind) {
            6 -> {
                val i = t as NewsNotification
                JSONObject().apply {
                    put("title", i.title)
                    put("thumbnail", i.thumbnail)
                    put("emoji", i.emoji)
                    put("source", i.source)
                    put("time", i.time)
                }
            }
            7 -> {
                val i = t as MessageFilter
                JSONObject().apply {
                    put("id", i.id)
                    put("name", i.name)
                }
            }
            else -> {
                val video = t as MenuEntry
                JSONObject().apply {
                    put("vid", video.id)
                    put("uploaded", video.enable)
                    put("url", video.subLabel)
                    // The md5 key is left out when label is null or empty.
                    if (!TextUtils.isEmpty(video.label)) {
                        put("md5", video.label)
                    }
                }
            }
        }
    }

    override fun invoke(e: Any, previous: FlagSet) {
        val event = e as androidx.media3.exoplayer.analytics.AnalyticsListener
    }

    /**
     * Once the SDK's error-report feature check completes: with the feature on and the SDK set
     * up, the SDK lists its stored error reports and uploads them.
     */
    override fun onCompleted(enabled: Boolean) {
        if (!enabled || !FacebookSdk.isInitialized()) {
            return
        }
        ErrorReportHandler.sendErrorReports()
    }

    companion object {

        /**
         * With two fixed colours, the result takes color2's kind and its amount, or color1's
         * evaluated amount when color2's is NaN. For example, color1 evaluating to 0.5 and color2
         * at NaN give 0.5. A fixed color2 beats a non-fixed color1, two non-fixed colours resolve
         * color2 against color1, and otherwise color1 is returned.
         */
        fun combine(color1: SpanColor,
                    color2: SpanColor): SpanColor {
            if (color1 is FixedSpanColor && color2 is FixedSpanColor) {
                val e = color2
                val amount = if (e.amount.isNaN()) (color1.evaluate() as Number).toFloat() else e.amount
                return FixedSpanColor(e.kind, amount)
            }
            if (color2 is FixedSpanColor && color1 !is FixedSpanColor) {
                return color2
            }
            return if (color1 !is FixedSpanColor && color2 !is FixedSpanColor) {
                color2.resolve { color1 }
            } else color1
        }

        /**
         * Maps indexes 1 to 6 to fixed code strings, so 3 gives "2"; any other index, 0 included,
         * throws NullPointerException.
         */
        fun codeForIndex(i: Int): String {
            return when (i) {
                1 -> "0"
                2 -> "8"
                3 -> "2"
                4 -> "4"
                5 -> "5"
                6 -> "1"
                else -> throw NullPointerException()
            }
        }

        /**
         * Returns s followed by the builder's current contents as a new string and leaves sb
         * unchanged.
         */
        @JvmStatic
        fun concat(s: String, sb: StringBuilder): String {
            val sb2 = StringBuilder(s)
            sb2.append(sb)
            return sb2.toString()
        }
    }
}
