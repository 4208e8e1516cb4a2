package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment
import com.opera.android.newsfeedpage.feeds.NewsTabFragment
import kotlinx.coroutines.launch

/**
 * One listener serves several click targets. The action picks the branch, and target must have the
 * type that branch casts to, or the click throws ClassCastException.
 */
class ClickListener2(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adLeadsBinder = target as AdLeadsBinder
                val adLeadsListener = adLeadsBinder.fragment as AdLeadsBinder.AdLeadsListener
                adLeadsListener.setDialogEnabled(adLeadsBinder.submitted)
            }
            1 -> {
                val footballMatchDetailsFragment = target as FootballMatchDetailsFragment
                val viewModel = footballMatchDetailsFragment.viewModel
                // reload is a suspend call, so it runs in the view model's scope rather than on
                // the click.
                viewModel.viewModelScope.launch { viewModel.reload() }
            }
            3 -> {
                (target as NewsTabFragment).hideTooltip(true)
            }
            4 -> {
                val viewModel = (target as PodcastFloatWindow).viewModel
                val value = viewModel.playerState.state.value
                val player = viewModel.player
                when (value) {
                    // Stopped and Paused both resume, and Playing pauses. Every call tags
                    // "floating_window".
                    PlayerState.Stopped -> player.play("floating_window")
                    is PlayerState.Paused -> player.play("floating_window")
                    is PlayerState.Playing -> player.pause("floating_window")
                }
            }
        }
    }
}
