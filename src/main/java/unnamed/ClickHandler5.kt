/*
 * One click listener is shared by four kinds of target, and the integer type picks which target it
 * casts to and what a click does: open the football search page, confirm the suggested teams,
 * handle the lock-screen sheet buttons, or forward a list item click. Any type other than 0, 1 or
 * 2 falls to the list item branch. The target must match its type, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.apexfootball.FootballLiveFragment
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment
import com.opera.android.apexfootball.page.SearchPage
import com.opera.android.lockscreen.LockScreenBottomSheet

class ClickHandler5(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val c = NavHostFragment.findNavController(target as FootballLiveFragment)
                val page = SearchPage.All
                c.navigateSafely(FootballSearchNavAction(page))
            }

            1 -> {
                (target as FootballSuggestedTeamsFragment).confirmSelection()
            }

            2 -> {
                val sheet = target as LockScreenBottomSheet
                // Only the ok and cancel views act; a click with any other id leaves the sheet
                // open.
                if (view.id == ViewIds.ok) {
                    sheet.dismissSheet()
                    val newsFeedBackend = sheet.newsFeedBackend
                    val uiElement = NewsUiElement.LOCK_SCREEN_SETTINGS
                    newsFeedBackend.feedTracker.sendDownloadResult(uiElement, "open_from_sheet", false)
                    LockScreenUtils.finish(view, true, null)
                } else if (view.id == ViewIds.cancel) {
                    sheet.dismissSheet()
                }
            }

            else -> {
                val holder = target as ClickableHolder
                val position = holder.bindingAdapterPosition
                // A holder whose item was removed or is not yet bound reports NO_POSITION, so the
                // click is dropped rather than forwarded with an invalid index.
                if (position != RecyclerView.NO_POSITION) {
                    holder.listener.owner.onItemClicked(position)
                }
            }
        }
    }
}
