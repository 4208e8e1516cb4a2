package unnamed

import android.view.View
import com.opera.android.App
import com.opera.android.podcast.model.Podcast
import com.opera.android.startpage.framework.ItemViewHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The podcast row of an article's page: its button (SwitchClickListener2 kind 0) adds the article's podcast to the
 * app's podcast player, then pauses and resumes it.
 */
class ArticlePodcastItem {

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /** What the button does next, by ordinal: add the podcast, pause it, resume it. */
        enum class ButtonState { ADD, PLAYING, PAUSED }

        /** The article's podcast, null while none is bound. */
        var podcast: Podcast? = null

        val player: PodcastPlayer
            get() = App.podcastPlayer()

        /** The state for the bound podcast as the player has it now: added (current) or not, playing or paused. */
        val buttonState: StateFlow<ButtonState>
            get() {
                val controller = player.controller
                val state = when {
                    podcast == null || controller.currentPodcast.value?.id != podcast?.id -> ButtonState.ADD
                    controller.playingFlow.value -> ButtonState.PLAYING
                    else -> ButtonState.PAUSED
                }
                return MutableStateFlow(state)
            }
    }
}
