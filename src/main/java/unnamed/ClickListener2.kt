package unnamed

import android.view.View
import com.opera.android.newsfeedpage.feeds.NewsTabFragment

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
            3 -> {
                (target as NewsTabFragment).hideTooltip(true)
            }
            4 -> {
                // Stopped and paused resume, playing pauses.
                (target as PodcastFloatWindow).viewModel.onPlayPauseClick()
            }
        }
    }
}
