package unnamed

import com.opera.android.newsfeedpage.feeds.NewsTabFragment

/** Hides the speed-dial tool tip once the feed under it changes: a rebound page fades it out, a recycled one drops it at once. */
class SpeedDialToolTipListener(private val fragment: NewsTabFragment) : FeedHolderListener {
    override fun onFeedBound(holder: FeedViewHolder, initialBind: Boolean) {
        if (!initialBind) fragment.hideTooltip(true)
    }

    override fun onFeedRecycled(holder: FeedViewHolder) {
        fragment.hideTooltip(false)
    }
}
