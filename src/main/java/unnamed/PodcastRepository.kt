package unnamed

import android.net.Uri
import com.opera.android.podcast.db.PodcastDatabase
import com.opera.android.podcast.model.Podcast
import com.opera.android.podcast.model.PodcastCategory
import com.opera.android.podcast.model.PodcastCategory.Companion.parseCategory
import com.opera.android.podcast.model.PodcastCategory.Companion.parseList
import java.io.IOException
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Podcast categories (stored in the database) and channel playlists (kept in memory), loaded from the feed server. */
class PodcastRepository(
    private val database: PodcastDatabase,
    private val client: OkHttpClient,
) {
    private val playlists = MutableStateFlow<Map<String, List<Podcast>>>(emptyMap())

    val categoriesFlow: Flow<List<PodcastCategory>> = database.getCategoryDao().observeAll().map { entities ->
        entities.map { PodcastCategory(it.audios, it.id, it.name, it.iconUrl) }
    }

    fun observePlaylist(id: String, distinct: Boolean): Flow<List<Podcast>> {
        val flow = playlists.map { it[id].orEmpty() }
        return if (distinct) flow.distinctUntilChanged() else flow
    }

    /** replace drops the stored list; otherwise episodes not stored yet are appended. */
    fun savePlaylist(id: String, podcasts: List<Podcast>, replace: Boolean) {
        playlists.update { all ->
            val old = if (replace) emptyList() else all[id].orEmpty()
            all + (id to old + podcasts.filter { new -> old.none { it.id == new.id } })
        }
    }

    suspend fun save(id: String, podcasts: List<Podcast>, replace: Boolean) {
        savePlaylist(id, podcasts, replace)
    }

    suspend fun fetch(request: EpisodeRequest): Result<List<Podcast>> = runCatching {
        val url = request.settings.buildUrl().appendPath("podcast").appendPath("episodes")
            .appendQueryParameter("channel_id", request.channelId)
            .appendQueryParameter("refresh", request.forRefresh.toString())
        request.episodeId?.let { url.appendQueryParameter("episode_id", it) }
        val json = get(url.build().toString())
        val requestId = json.optString("request_id")
        val list = json.getJSONObject("data").getJSONArray("list")
        buildList {
            for (i in 0 until list.length()) {
                val item = list.optJSONObject(i) ?: continue
                val iconArray = item.optJSONArray("icons")
                val icons = if (iconArray == null) emptyList() else List(iconArray.length()) { iconArray.optString(it) }
                Podcast.fromJson(item.optString("id"), item.optString("title"), icons,
                    item.optString("source").ifEmpty { null }, requestId,
                    item.optString("infra_feedback").ifEmpty { null }, item,
                    item.optLong("timestamp").takeIf { it > 0 }, ApiSource.NEWS_API)?.let { add(it) }
            }
        }
    }

    suspend fun loadCategoryInfo(parameters: CategoryInfoParameters): Result<PodcastCategory> = runCatching {
        val url = parameters.settings.buildUrl().appendPath("podcast").appendPath("category")
            .appendQueryParameter("id", parameters.categoryId)
        get(url.build().toString()).getJSONObject("data").parseCategory()
    }

    /** Reloads the category list and stores it in server order. */
    suspend fun load(settings: CachedRequest): Result<List<PodcastCategory>> = runCatching {
        val url = settings.buildUrl().appendPath("podcast").appendPath("categories")
        val categories = get(url.build().toString()).parseList()
        database.getCategoryDao().replaceAll(categories.mapIndexed { index, it ->
            CategoryEntity(it.id, it.name, it.iconUrl, it.audios, index)
        })
        categories
    }

    /** The feed server's base address for this user, with the client's feature flags. */
    private fun CachedRequest.buildUrl(): Uri.Builder {
        val url = endpoint.newsFeedUrl
        return Uri.Builder().scheme(url.protocol).encodedAuthority(url.authority).encodedPath(url.path)
            .appendQueryParameter("features", features.toString())
    }

    private suspend fun get(url: String): JSONObject = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            JSONObject(response.body!!.string())
        }
    }
}
