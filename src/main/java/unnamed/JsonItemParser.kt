/*
 * Turns a JSON object into one of several item types, chosen by the type given at construction,
 * and also serves as a feature-manager callback that installs crash instrumentation. parse mostly
 * uses the lenient opt readers, so missing keys become empty strings, zeros or false; the type 3
 * branch instead requires its title and thumbnail. The companion holds separate helpers: mapping
 * small integer keys to codes and back, opening a URL in the browser, and indexing a list from its
 * end.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.opera.android.App
import com.opera.android.EventDispatcher2
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class JsonItemParser : JsonParser3<Any?>, FeatureManager.Callback, Matcher2 {

    // Installs the crash handler and, when crash shield is on, uploads its pending reports
    override fun onCompleted(enabled: Boolean) {
        // Nothing is installed when enabled is false; thread checking depends only on its own
        // flag, not on crash shield.
        if (enabled) {
            // Sends pending crash reports, then installs the handler once, chaining the previous one.
            CrashHandler.enable()
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashShieldHandler.enable()
                // Uploads the pending crash shield reports as "<application id>/instruments" posts.
                ExceptionAnalyzer.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable()
            }
        }
    }

    /**
     * Selects the parse branch: 2 builds a NewsItem, 3 a NewsNotification, 4 a MessageFilter, and
     * any other value a MenuEntry.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun matches(item: KeyedItem): Boolean {
        return true
    }

    override fun parse(json: JSONObject): Any? {
        when (this.type) {
            2 -> {
                val newsEntryId = json.optString("news_entry_id")
                val aggregationId = json.optString("news_id")
                val aggregationType = json.optString("news_type")
                val originalUrl = json.optString("original_url")
                val title = json.optString("title")
                val sourceUrl = json.optString("source")
                val publisher = json.optString("source_name")
                val thumbnail = json.optString("thumbnail")
                val reviewRecommendInfo = json.optString("article_review_detail")
                val impressions = json.optInt("impressions")
                val views = json.optInt("views")
                val sharedCount = json.optInt("shared_count")
                val commentCount = json.optInt("comment_count")
                val likeCount = json.optInt("like_count")
                val statusCode = json.optInt("status")
                // Falls back to status 2 when no known status code matches
                var status = 2
                // The first candidate from EnumSupport.values(6) whose RemoteActions code equals
                // the status as text wins; a missing status reads as 0 and is compared as "0".
                for (i in EnumSupport.values(6)) {
                    if (RemoteActions.codeForIndex(i) == statusCode.toString()) {
                        status = i
                        break
                    }
                }
                val publishTimestamp = json.optLong("timestamp")
                val thumbnails = json.optJSONArray("thumbnails")
                val thumbnailList = ArrayList<String>()
                var source: Uri? = null
                // A missing or empty source leaves source null.
                if (!TextUtils.isEmpty(sourceUrl)) {
                    source = Uri.parse(sourceUrl)
                }
                // The single thumbnail is used only when thumbnails is absent or not an array; an
                // empty array gives an empty list even if thumbnail is set, and empty entries are
                // skipped.
                if (thumbnails != null) {
                    for (i in 0 until thumbnails.length()) {
                        val url = thumbnails.optString(i)
                        if (!TextUtils.isEmpty(url)) {
                            thumbnailList.add(url)
                        }
                    }

                } else if (!TextUtils.isEmpty(thumbnail)) {
                    thumbnailList.add(thumbnail)
                }

                val articleId = json.optString("article_id")
                val is_category = json.optString("category")
                val is_post_type = json.optString("post_type")
                val publish_timestamp = json.optLong("publish_timestamp")

                val is_default_cover = json.optBoolean("is_default_cover", false)
                val attachment_type = json.optString("attachment_type", "")
                var extendedFields: ExtendedFieldsInfo? = null
                // Malformed extended fields are ignored, leaving extendedFields null so the item
                // is still built.
                try {
                    extendedFields = ExtendedFieldsInfo.fromExtendedFields(json)
                } catch (e: JSONException) {
                }
                // The timestamp becomes a Date in milliseconds, so a missing one gives the epoch;
                // parseBase is then applied to the built item with the same JSON.
                val item = NewsItem(newsEntryId, aggregationId, aggregationType, originalUrl, title, source, publisher, Date(publishTimestamp), thumbnailList, impressions, views, sharedCount, commentCount, likeCount, status, reviewRecommendInfo, articleId, publish_timestamp, is_default_cover, attachment_type, extendedFields)
                item.parseBase(json)
                return item
            }
            3 -> {
                // Unlike the opt reads elsewhere, getString throws JSONException when title or
                // thumbnail is missing.
                val newsId = json.getString("title")
                val newsImageUrl = json.getString("thumbnail")
                // Trimming strips leading and trailing spaces and control characters; the shared
                // detector is created on first use, and a non-empty find result clears the value.
                var fallbackEmoji = json.optString("emoji").trim({ it <= ' ' })
                if (!fallbackEmoji.isEmpty()) {
                    if (NewsNotification.emojiDetector == null) {
                        NewsNotification.emojiDetector = EmojiDetector.Default()
                    }
                    if (!NewsNotification.emojiDetector.find(fallbackEmoji).isEmpty()) {
                        fallbackEmoji = ""
                    }
                }
                val emoji = json.optString("source")
                // A missing time falls back to the now string resource, which requires
                // App.appContext to be set.
                val subStr = json.optString("time", App.appContext!!.resources.getString(StringIds.now))
                return NewsNotification(fallbackEmoji, emoji, newsId, newsImageUrl, subStr)
            }
            4 -> {
                val id = json.optString("id")
                val filterName = json.optString("name")
                return MessageFilter(id, filterName)
            }
            else -> {
                // Every other type builds a MenuEntry from vid, md5, url and the uploaded flag,
                // all read leniently.
                val message = json.optString("vid")
                val uploading = json.optBoolean("uploaded")
                val md5 = json.optString("md5")
                val url = json.optString("url")
                return MenuEntry(message, md5, url, uploading)
            }
        }
    }

    companion object {
        @JvmStatic
        fun findKey(code: Int): Int {
            // Returns the first value from EnumSupport.values(5) whose code equals code, else 1;
            // for example 7 gives 5 when 5 is listed, and -1 gives 1 either way.
            for (x in EnumSupport.values(5)) {
                if (x.toCode() == code) return x
            }
            return 1
        }

        @JvmStatic
        fun Int.toCode() = when (this) {
            2 -> 0
            3 -> 3
            4 -> 5
            5 -> 7
            1 -> -1
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun openBettingPage(url: String) {
            // The RunnableHolder event is posted before navigation; the page then opens in the
            // foreground, placed like the last active tab and tagged with the FootballBetting
            // origin.
            EventDispatcher2.post(RunnableHolder())
            val builder = com.opera.android.browser.BrowserNavigation.forUrl(url)
            builder.origin = com.opera.android.browser.Browser.UrlOrigin.FootballBetting
            builder.setForeground(true)
            builder.tabPlacement = com.opera.android.browser.BrowserNavigation.TabPlacement.SAME_AS_LAST_ACTIVE
            builder.open()
        }


        @JvmStatic
        fun <T> getFromEnd(index: Int, list: List<T>): T {
            // index counts from 1 at the end: with three elements, index 1 returns the last; index
            // 0 or above size throws IndexOutOfBoundsException.
            return list.get(list.size - index)
        }

    }
}
