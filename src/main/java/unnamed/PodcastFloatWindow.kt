/*
 * Floating podcast player bar, inflated into the container and kept hidden until show is called.
 * Button clicks are forwarded to an activity-scoped view model. show makes the bar visible and
 * starts a main-thread coroutine scope that collects three view-model flows: data fills the icon
 * and texts, a play signal hides the bar, and playback state swaps the play/pause icon. It also
 * applies a dark-mode-aware progress drawable and registers a visibility observer once.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

class PodcastFloatWindow(
    activity: FragmentActivity,
    container: ViewGroup,
) {

    private val container: ViewGroup = container
    /**
     * Provided through the activity's ViewModelProvider, so the instance is shared with anything
     * else using the same activity.
     */
    val viewModel = ViewModelProvider(activity).get<PodcastFloatWindowViewModel>()

    /**
     * Assigned only on the first show, which keeps the observer from being registered more than
     * once.
     */
    private var visibilityListener: DarkModeUtils.WatchHolder? = null

    val binding: FeedCardViewHolder
    private val root: LinearLayout get() = binding.root

    /**
     * Created in show and replaced only when it is missing or no longer active.
     */
    private var scope: CoroutineScope? = null

    val iconSize: Int

    init {
        binding = FeedCardViewHolder.inflate(LayoutInflater.from(activity), container, true)
        iconSize =
            activity.resources.getDimensionPixelSize(R.dimen.podcast_float_window_icon_size)
        root.visibility = View.GONE

        binding.imageView.setDrawableFactoryForRoundCorner(
            activity.resources.getDimensionPixelSize(R.dimen.podcast_float_window_icon_corner_radius)
        )
        binding.iconView.setOnClickListener {
            viewModel.onPlayPauseClick()
        }
        binding.playNext.setOnClickListener {
            viewModel.onPlayNextClick()
        }
        binding.detailsButton.setOnClickListener {
            viewModel.onWindowClick()
        }
        binding.closeButton.setOnClickListener {
            // Closing hides the bar but leaves the collection scope running, so a later show
            // reuses it.
            root.visibility = View.GONE
            viewModel.onCloseClick()
        }
    }

    fun show() {
        // Because of this return, markWindowShown, the drawable refresh and the observer check run
        // only on a hidden-to-visible change.
        if (root.visibility == View.VISIBLE) {
            return
        }

        root.visibility = View.VISIBLE

        viewModel.markWindowShown()

        if (
            scope == null || !scope!!.isActive
        ) {
            // This cancel only reaches an inactive scope. An active one is kept, so the flows are
            // never collected twice.
            scope?.cancel()
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob()).also {
                viewModel.dataFlow.filterNotNull().onEach { data ->
                    binding.apply {
                        imageView.run {
                            // An empty URL clears the icon instead of leaving the previous image
                            // in place.
                            if (data.podcastImageUrl.isEmpty()) {
                                setImageDrawable(null)
                            } else {
                                loadImage(iconSize, iconSize, data.podcastImageUrl)
                            }
                        }

                        subtitleView.text = data.podcastTitle
                        titleView.text = data.podcastCreateTime
                    }
                }.launchIn(it)
                // Any emission hides the bar, whatever its value.
                viewModel.playSignalFlow.onEach { _ ->
                    root.visibility = View.GONE
                }.launchIn(it)
                // true shows the pause button and false shows the play button.
                viewModel.playbackStateFlow.onEach { playing ->
                    binding.apply {
                        iconView.setImageResource(
                            if (playing) {
                                R.drawable.podcast_float_window_pause_button
                            } else {
                                R.drawable.podcast_float_window_play_button
                            }
                        )
                    }
                }.launchIn(it)
            }
        }

        // The drawable is picked again on each show, so a theme change made while the bar was
        // hidden takes effect on the next show.
        val darkMode = DarkModeUtils.isDarkMode(root.context)
        binding.progressBar.progressDrawable = ContextColors.getDrawable(
            root.context,
            if (darkMode) {
                R.drawable.podcast_float_window_progress_bar_dark
            } else {
                R.drawable.podcast_float_window_progress_bar
            }
        )

        if (visibilityListener == null) {
            visibilityListener = DarkModeUtils.WatchHolder.observe(root) {
                // The callback always reports true.
                viewModel.reportVisibilityChanged(true)
            }
        }
    }
}
