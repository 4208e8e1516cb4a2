package unnamed

import android.net.Uri
import com.opera.android.App
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.news.newsfeed.PublisherType
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * The publisher side of the news backend: the followed publishers of a type as a flow, the
 * publisher sections of the media sub-categories and the publisher search.
 */
class NewsfeedProvider(@JvmField val backendProvider: LazyProvider<NewsFeedBackend>) {

    /** The listener is added before the current list is sent, so no change in between is lost. */
    fun observeFollowingPublishers(type: PublisherType): Flow<List<PublisherInfo>> = channelFlow {
        val feed = backendProvider.get().getPublisherFeed(type)
        val listener = FollowingPublishersListener(this)
        feed.listeners.add(listener)
        trySend(feed.followingPublishers().toList())
        awaitClose { feed.listeners.remove(listener) }
    }

    /** The "sub_category_publishers" sections of the media publishers, in server order. */
    suspend fun loadCategories(): kotlin.Result<List<FeedEntry>> = runCatching {
        val json = getJson("v1/news/publisher/categories") { settings ->
            appendQueryParameter("publisher_type", PublisherType.MEDIA.key)
            appendQueryParameter("features", settings.features.toString())
        }
        val requestId = json.optString("request_id")
        val data = json.optJSONArray("data")
        buildList<FeedEntry> {
            for (i in 0 until (data?.length() ?: 0)) {
                val section = data!!.optJSONObject(i) ?: continue
                val type = section.optString("type")
                val groupId = section.optString("group_id")
                val title = section.optString("title")
                val source = ContentRef(FeedConfig2(groupId, title, false, true))
                val publishers = section.optJSONArray("publishers")
                val articles = ArrayList<NewsArticle>()
                for (j in 0 until (publishers?.length() ?: 0)) {
                    val publisher = PublisherInfo.fromJson(publishers!!.getJSONObject(j))
                    publisher.feedbackInfo.requestId = requestId
                    articles.add(PublisherArticle(publisher.id, "", 0L, publisher.name, publisher, j.toLong(), null,
                        FeedItemMeta(requestId, publisher.id), source, null))
                }
                add(SubCategorySection(type, groupId, title, articles))
            }
        }
    }

    /**
     * One page (from 1) of the publishers of an edit-feed source category, from the news server's
     * v1/news/publisher/category: `{request_id, publishers[]}`.
     */
    suspend fun fetchPublishers(categoryId: String, page: Int): kotlin.Result<List<PublisherInfo>> = runCatching {
        val json = getJson("v1/news/publisher/category") {
            appendQueryParameter("group_id", categoryId)
            appendQueryParameter("page", page.toString())
        }
        val requestId = json.optString("request_id")
        val publishers = json.optJSONArray("publishers")
        buildList {
            for (i in 0 until (publishers?.length() ?: 0)) {
                val publisher = PublisherInfo.fromJson(publishers!!.getJSONObject(i))
                publisher.feedbackInfo.requestId = requestId
                add(publisher)
            }
        }
    }

    /** GETs a path of the news server of the current settings, with the parameters the block adds, as JSON. */
    private suspend fun getJson(path: String, parameters: Uri.Builder.(CachedRequest) -> Unit): JSONObject {
        val settings = backendProvider.get().sourceLoader.value ?: throw IOException("No settings")
        val url = settings.endpoint.newsFeedUrl
        val builder = Uri.Builder().scheme(url.protocol).encodedAuthority(url.authority).encodedPath(url.path)
            .appendEncodedPath(path)
        builder.parameters(settings)
        val uri = builder.build().toString()
        return withContext(Dispatchers.IO) {
            App.okHttpClient().newCall(Request.Builder().url(uri).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                JSONObject(response.body!!.string())
            }
        }
    }

    /** One page of the server's publisher search for the query, as articles that carry the publishers found. */
    suspend fun searchPublishers(query: String, type: PublisherType): kotlin.Result<List<NewsArticle>> =
        suspendCancellableCoroutine { continuation ->
            (backendProvider.get().topicsProvider.get() as SearchRequester).requestSearch(type.key, query,
                object : FeedModel.Listener {
                    override fun onResult(loaded: List<FeedEntry>, loadMoreInfo: LoadMoreInfo?) {
                        continuation.resume(kotlin.Result.success(loaded.filterIsInstance<NewsArticle>()))
                    }

                    override fun onError() {
                        continuation.resume(kotlin.Result.failure(IOException("Publisher search failed")))
                    }
                }, 0, 20, true, "edit_feed_sources", null)
        }
}
