/*
 * Fills the floating podcast window from a Podcast: the first icon, the title, a month-day date
 * shown only when a timestamp exists, and a progress bar maximum converted from seconds to
 * milliseconds, so 90 becomes 90000.
 */
package unnamed

import android.view.View
import com.opera.android.podcast.model.Podcast

class PodcastFloatWindowObserver(val window: PodcastFloatWindow) {
    suspend fun invoke(podcast: Podcast) {
        val binding = window.binding;
        binding.imageView.loadImage(window.iconSize, window.iconSize, podcast.icons[0] as String)
        binding.subtitleView.text = podcast.title
        val podcastDate = binding.titleView
        if (podcast.timestamp != null) {
            podcastDate.visibility = View.VISIBLE
            podcastDate.text = formatDate(podcast, DatePattern.MonthDay)
        } else {
            podcastDate.visibility = View.GONE
        }
        val millisPerSecond = 1000
        val duration = podcast.duration.toInt() * millisPerSecond
        binding.progressBar.max = duration
    }
}
