/*
 * Reacts to the first scroll state change of the feed list: it cancels any running tooltip
 * animation, dismisses the tooltip, and then removes itself, so it fires only once.
 */
package unnamed

import android.animation.AnimatorSet
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.newsfeedpage.feeds.NewsTabFragment

class FeedScrollListener(val fragment: NewsTabFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val animatorSet: AnimatorSet? = fragment.tooltipAnimator
        if (animatorSet != null) {
            animatorSet.cancel()
        }
        fragment.dismissTooltip()
        recyclerView.removeOnScrollListener(this)
    }
}
