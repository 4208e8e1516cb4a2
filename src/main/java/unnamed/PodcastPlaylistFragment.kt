package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.podcast.model.Podcast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The episode list of one podcast channel. Reaching the end of the list asks for the next page
 * (DispatchRunnable8 kind 5) until a page comes back empty.
 */
class PodcastPlaylistFragment(
    private val playlist: Podcast,
    private val fetcher: PodcastEpisodesFetcher,
    private val podcastRepository: PodcastRepository,
) : Fragment(), PlaylistPageRequest {
    private val adapter = EpisodeAdapter()
    private var hasMore = true
    private var loading = false

    fun playlistViewModel(): PodcastPlaylistViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                PodcastPlaylistViewModel(playlist, fetcher, podcastRepository) as T
        })[PodcastPlaylistViewModel::class.java]

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        loading = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playlistViewModel().episodes.onEach { adapter.submit(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        loadMore()
    }

    private fun loadMore() {
        if (!hasMore || loading) return
        loading = true
        DispatchRunnable8(5, this, this).run()
    }

    private class EpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var episodes: List<Podcast> = emptyList()

        fun submit(list: List<Podcast>) {
            episodes = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = episodes[position].title
        }

        override fun getItemCount(): Int = episodes.size
    }
}
