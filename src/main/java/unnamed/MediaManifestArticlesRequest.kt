package unnamed

import android.net.Uri

/**
 * Request for articles from the media manifest endpoint.
 */
class MediaManifestArticlesRequest(
    tracker: FeedbackTracker?,
    ref: ContentRef,
    callback: ResultCallback?,
    cachedRequest: CachedRequest?,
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

    override fun parseResponse(articlesResponse: ArticlesResponse, networkAccessType: String): List<com.opera.android.news.newsfeed.NewsArticle> {
        // Articles keep the response's request id and source.
        return headerBuilder.toArticles(articlesResponse.articles, articlesResponse.requestId, null, articlesResponse.source)
    }

}
