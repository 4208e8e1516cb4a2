package unnamed

import android.net.Uri
import com.opera.android.news.newsfeed.PublisherInfo
import org.json.JSONObject

/**
 * Requests the media manifest of one subscribed category page and collects the publishers of its articles.
 */
class MediaManifestFeed(
    requester: RecommendationServices.ServiceClient,
    settings: CachedRequest,
    stream: ContentRef,
    val categoryId: String,
    val pageNo: Int
) : PublisherFeedRequest(requester, settings, null, stream) {

    val articleParser = HeaderBuilder(settings, stream)

    override fun buildUrl(): Uri.Builder {
        val url = super.buildUrl()
        // These are appended after whatever path and query super.buildUrl() already set.
        url.appendEncodedPath("v3/news/media/manifest")
        url.appendQueryParameter("subscribe_category", categoryId)
        url.appendQueryParameter("page_no", pageNo.toString())
        return url
    }

    override fun isPersonalized(): Boolean {
        return true
    }

    override fun getExtraParams(): String? {
        return mergePoliticalPrefs(null)
    }

    /**
     * Non-NewsArticle items and articles without publisherInfo are dropped. toSet then collapses
     * duplicate publishers by equals.
     */
    override fun parsePublishers(json: JSONObject): Set<PublisherInfo> {
        val newsFeed = JsonParser.parse(json)

        val articles = articleParser.parseItems<Any>(newsFeed.entries, newsFeed.requestId, null, newsFeed.trackingId)

        val publishers = articles.filterIsInstance<com.opera.android.news.newsfeed.NewsArticle>()
            .mapNotNull { it.publisherInfo }

        return publishers.toSet()
    }
}
