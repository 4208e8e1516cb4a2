/*
 * Turns a browser tab, a raw URL or a news item into an article page, or a URL alone for a news
 * item, choosing a cleaned content URL. fromBrowser uses the tab's article data, or its fallback
 * article, and prefers the insta URL with query and fragment removed over the plain article URL.
 * When the tab has neither, it hands the tab URL to ArticleUrls.fromUrl. That method returns URLs
 * outside the authorized domains unchanged, drops blocked and feedback-comment URLs, and strips a
 * fixed set of query parameters from the rest.
 */
package com.opera.android.ads

import android.net.Uri
import android.webkit.URLUtil
import com.opera.android.browser.BrowserTab
import com.opera.android.news.newsfeed.NewsArticle
import unnamed.AppSettings
import unnamed.PolicyHolder
import unnamed.NewsFeedStore
import unnamed.NewsUrlUtils
import unnamed.UrlBlocklist

sealed class ArticlePageResolver {

    data class ArticlePage(
        @JvmField val articleId: String? = null,
        val contentUrl: String? = null,
    ) : ArticlePageResolver()

    data class ArticleFeeds(
        val contentUrl: String? = null,
        val neighboringUrls: ArrayList<String>? = null,
    ) : ArticlePageResolver()

    companion object {
        @JvmStatic
        fun fromBrowser(tab: BrowserTab?): ArticlePage? = tab?.run {
            // Used only when both getArticleData and getFallbackArticle return null.
            fun getBrowserUrl() =
                url?.run { ArticleUrls.fromUrl(this) }

            (getArticleData() ?: getFallbackArticle())?.run {
                val instaContentUrl = instaUrl.takeIf { URLUtil.isNetworkUrl(it) }?.run {
                    Uri.parse(instaUrl).buildUpon().clearQuery().fragment(null)
                        .build().toString()
                }
                // Order of choice: a nonempty cleaned insta URL, then a network article URL, then
                // the cleaned insta URL itself, which at that point is null or empty.
                ArticlePage(
                    articleId = articleId,
                    contentUrl = instaContentUrl.takeUnless { it.isNullOrEmpty() }
                        ?: articleUrl.takeIf { URLUtil.isNetworkUrl(it) }
                        ?: instaContentUrl
                )
            } ?: getBrowserUrl()
        }
    }

    object ArticleUrls {
        @JvmStatic
        fun fromUrl(url: String?): ArticlePage? {
            // Empty input and any scheme other than http or https give null.
            if (url.isNullOrEmpty() || !URLUtil.isNetworkUrl(url)) {
                return null
            }
            val uri = Uri.parse(url)
            val host = uri.host
            if (host.isNullOrEmpty()) {
                return null
            }
            // Without a locale no authorized domains can be looked up, so the result is null.
            val newsFeedsConfig = AppSettings.getInstance().getLocale() ?: return null

            // a host outside the authorized domains keeps its url unchanged
            if (NewsFeedStore.getAuthorizedDomains(newsFeedsConfig).none { domain ->
                    domain != null && PolicyHolder.matchesDomain(host, domain)
                }
            ) {
                return ArticlePage(contentUrl = url)
            }

            // blocked urls and feedback comment pages carrying a device id are not processed
            if (url.isBlocked ||
                uri.path?.contains("activities/feedback/comment") == true &&
                    uri.hasParam("news_device_id")
            ) {
                return null
            }

            // Being a set, names listed in both groups, such as lat, lng and uid, are stored once.
            val modifiedParams = HashSet<String>().apply {
                // parameters that are always removed
                addAll(
                    arrayOf(
                        "fbt_token", "lat", "lng",
                        "low_perf", "ac", "picture_less", "ref_city", "ip_city", "uid",
                        "zip_code"
                    )
                )

                // signed activity urls and versioned urls lose their identifying parameters too
                if (uri.hasParam("signature") && uri.hasParam("activity_id") ||
                    uri.hasParam("app_version") && uri.hasParam("uuid")
                ) {
                    // The second group is added only when both parameters of a pair are present,
                    // either signature with activity_id or app_version with uuid.
                    addAll(
                        arrayOf(
                            "device_id", "lat", "lng",
                            "refdata", "ref", "screen_height",
                            "screen_width", "signature", "timestamp", "token", "uid",
                            "news_device_id", "uuid", "activity_id"
                        )
                    )
                }
            }

            return ArticlePage(
                contentUrl = uri.buildUpon().apply {
                    // Query parameters named in modifiedParams are removed and all others are
                    // kept.
                    NewsUrlUtils.removeQueryParamsFromBuilder(this, modifiedParams, true)
                }.build().toString()
            )
        }

        @JvmStatic
        fun getNewsItemUrl(newsItem: NewsArticle?) = newsItem
            ?.takeIf { it.newsFeedItemType != NewsArticle.NewsFeedItemType.DISLIKE }?.run {
                val instaArticleUrl = instaUrl.toString()
                val actualArticleUrl = url.toString()
                var articleUrl = instaArticleUrl.takeIf(URLUtil::isNetworkUrl)?.run {
                    Uri.parse(this).buildUpon().clearQuery().fragment(null).build().toString()
                }
                // The same choice as fromBrowser but with no final fallback, so the result is null
                // when neither URL is a network URL.
                if (articleUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(actualArticleUrl)) {
                    articleUrl = actualArticleUrl
                }
                articleUrl
            }

        private val String.isBlocked
            get() = UrlBlocklist.contains(this)

        @JvmStatic
        fun Uri.hasParam(key: String) = NewsUrlUtils.getUriQueryParam(this, key).isNullOrEmpty().not()
    }
}
