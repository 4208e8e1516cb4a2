package unnamed

import com.opera.android.EventDispatcher2
import com.opera.android.IntentRouter

/** A link's app_tab_id: switches the main screen to that bottom tab. */
class OpenAppTabAction(@JvmField val tab: FeedTab.Section) : IntentRouter.Action {
    override fun execute() {
        EventDispatcher2.post(NavigateToTabEvent(tab))
    }
}
