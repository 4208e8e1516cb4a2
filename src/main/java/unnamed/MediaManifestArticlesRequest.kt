package unnamed

import android.net.Uri

/**
 * Request for articles from the media manifest endpoint.
 */
class MediaManifestArticlesRequest(
    tracker: FeedbackTracker?,
    ref: ContentRef,
    callback: ResultCallback,
    cachedRequest: CachedRequest,
    preferCache: Boolean,
    cacheResponse: Boolean,
) : FeedRequest(
    tracker,
    ref,
    callback,
    cachedRequest,
    preferCache,
    cacheResponse,
) {
    override fun appendQueryParams(builder: Uri.Builder) {
        // Base query params first, then the manifest path.
        super.appendQueryParams(builder)

        // Encoded path: the slashes stay segment separators.
        builder.appendEncodedPath("v3/news/media/manifest")
    }

    override fun parseResponse(articlesResponse: JsonParser, networkAccessType: String): List<com.opera.android.news.newsfeed.NewsArticle> {
        // Articles keep the response's request id and tracking id.
        return headerBuilder.parseItems(articlesResponse.entries, articlesResponse.requestId, null, articlesResponse.trackingId)
    }

}
