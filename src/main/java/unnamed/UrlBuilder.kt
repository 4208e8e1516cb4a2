package unnamed

import android.net.Uri
import java.net.URL

/** Reader-mode (transcoded) article urls on the feed's article-detail host, for pushed articles. */
object UrlBuilder {
    /** The article-detail page of newsId, with the client's category feature flags. */
    @JvmStatic
    fun buildReaderModeUrl(newsId: String, baseUrl: URL, features: NewsFeedConfig2.Features): Uri.Builder =
        Uri.Builder().scheme(baseUrl.protocol).encodedAuthority(baseUrl.authority).encodedPath(baseUrl.path)
            .appendQueryParameter("news_id", newsId)
            .appendQueryParameter("features", features.toString())

    /** Adds the stored edition and free-browsing token, and whether the page must show its own title. */
    @JvmStatic
    fun appendReaderModeParams(uri: Uri, store: NewsFeedStore, hasTitle: Boolean): Uri {
        val builder = uri.buildUpon()
        store.hosts?.let {
            builder.appendQueryParameter("language", it.languageRegion.language)
            builder.appendQueryParameter("country", it.languageRegion.country)
            UrlParams.appendIfPresent(builder, "fbt_token", it.fbtToken)
        }
        builder.appendQueryParameter("has_title", if (hasTitle) "1" else "0")
        return builder.build()
    }
}
