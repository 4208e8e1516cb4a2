package unnamed

import com.opera.android.EventDispatcher2

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.opera.android.App
import com.opera.android.EventDispatcher
import com.opera.android.ShowRequest
import com.opera.android.browser.BrowserNavigation

/**
 * Shared click listener. The type picks the branch, and target and argument must be the classes
 * that branch casts them to.
 */
class ViewClickHandler2(val type: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val holder = this.target as SeeMoreViewHolder
                val categoryName = holder.feedName
                val categoryId = holder.feedId
                val articleCount = holder.remainingCount
                val fragment = OfflineReadingFragment()
                val args = Bundle()
                args.putString("category_name", categoryName)
                args.putString("category_id", categoryId)
                args.putInt("article_count", articleCount)
                fragment.setArguments(args)
                // In this branch, argument must be a View.
                fragment.listener = SeeMoreListener(holder, argument as View)
                EventDispatcher2.post(
                    ShowRequest(fragment, ShowRequest.Mode.Add, 4099, AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null)
                )
            }
            // Clicks before the fragment is ready neither open the URL nor report the screen.
            1 -> if ((this.target as ProfileFragment).isReady()) {
                val navigation = BrowserNavigation.forUrl((argument as TaskPanelData).homeUrl)
                navigation.origin = com.opera.android.browser.Browser.UrlOrigin.CommercialActivity
                navigation.mode = BrowserNavigation.Mode.DEFAULT
                navigation.setForeground(true)
                navigation.open()
                App.appState().getNewsFeedBackend().sendEvent(NewsUiElement.ME_TAB_AWARDS)
            }
            // The messages tab's filter button: the filter popup of the page.
            4 -> (this.target as MessagesTabsFragment).showFilterPopup(this.argument as View)
        }

    }

}
