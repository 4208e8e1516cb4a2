package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.opera.android.news.newsfeed.NewsArticle
import com.opera.android.podcast.model.PodcastCategory
import com.opera.android.custom_views.StylingTextView

class RecordLoader(private val dbHelper: Any?, private val payload: Any?,
    private val state: Any?
) : FeedAdapter.ApiCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The client metrics of the event store in dbHelper: the dropped events grouped by log source, the time window,
     * the storage use and the package. The served datatransport's public `loadClientMetrics` runs the store's query
     * and this grouping over it (its own step is private).
     */
    fun apply(input: Any?): Any? {
        val store = dbHelper as SQLiteEventStore
        return store.loadClientMetrics()
    }

    override fun onError(error: ApiResult) {

    }

    override fun isCancelled(): Boolean {
        return false
    }

    override fun onSuccess(result: Any?) {
        val article = this.dbHelper as PostEditPayload
        val data = result as OpenGraphData?
        article.reference = data
        val model = payload as NewsArticle
        if (!TextUtils.isEmpty(model.newsId)) {
            article.originalComment = OriginalCommentInfo(model.newsId, model.type, state as String)
        }
        TaskManager.getInstance().schedule(PostUploadTask.create(article))
    }

    override fun onStart() {

    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from((payload as ViewPager2).context)
        val category = (state as List<*>).getOrNull(position) as PodcastCategory?
        val view = inflater.inflate(LayoutIds.podcast_playlists_tab, null, false)
            ?: throw NullPointerException("rootView")
        val label: TextView = view as StylingTextView
        label.text = category?.name
        tab.customView = label
    }
}
