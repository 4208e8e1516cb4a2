/*
 * Routes a click to one of several unrelated actions chosen by the type code: 0 runs the button's
 * optional callback, 1 dismisses a popup, 2 advances a calendar pager, 4 performs an item action,
 * and any unlisted code sends a deny-all consent action. Each branch casts the target to the type
 * it expects.
 */
package unnamed

import android.view.View
import com.opera.android.startpage.framework.ItemViewHolder
import com.opera.android.recommendations.newsfeed_adapter.FollowedPublishersPopup

class ActionClickListener4(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(this.type) {
            0 -> (this.target as ActionButton).onAction?.invoke()
            1 -> (this.target as FollowedPublishersPopup).dismiss()
            2 -> {
                val binding = this.target as FootballCalendarBinding
                // Paging stops at item 24: from 23 a click moves to 24, and from 24 it does
                // nothing.
                if (binding.monthPager.currentItem < 24) {
                    binding.monthPager.currentItem += 1
                }
            }
            3 -> {
                val holder: ItemViewHolder = this.target as FeedItemViewHolder
                if (holder.item is FeedItem) {
                    holder.newsFeedBackend
                    throw NullPointerException()
                }
            }
            4 -> (this.target as ActionItem).performAction()
            else -> (this.target as ConsentViewModel).onAction(ConsentAction.DENY_ALL_LINK)
        }

    }
}
