/*
 * Runs one of ten click actions, chosen by the integer type fixed at construction, against the
 * target object passed with it. The target is cast to the class that its type expects, so the two
 * must be paired correctly when the listener is created. A mismatched pair throws
 * ClassCastException only when the view is clicked. Apart from its two final fields, the listener
 * keeps no state between clicks.
 */
package unnamed

import com.opera.android.EventDispatcher2

import com.opera.android.BaseFragment

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView

import com.opera.android.EventDispatcher
import com.opera.android.news.newsfeed.CityConfirmDialog
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder2
import com.opera.android.startpage.framework.ItemViewHolder

import java.util.Collections

// One listener class serves several click targets; type selects what the click does.
class ClickHandler13(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /** Types 0 to 9 act on their target; any other type goes forward in a WebHolder's page. */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as CityConfirmDialog
                val newsFeed = dialog.getNewsFeed()
                val uiElement = NewsUiElement.CITY_CONFIRM_DIALOG
                // The close is reported to the feed tracker before the dismiss call, using the
                // dialog's own formatting of "close" as the event name.
                val eventName = dialog.formatEventName(
                    "close"
                )
                newsFeed.feedTracker.sendDownloadResult(uiElement, eventName, false)
                dialog.dismiss()
            }
            1 -> (target as Presenter.ButtonListener).onButtonClicked()
            2 -> {
                val fragment: BaseFragment = target as LiveCinemaFragment
                // The page's own back button: a dismiss request that did not come from the system.
                fragment.onDismissRequest(false)
            }
            3 -> {
                (target as NegativeFeedbackPopup).dismiss()
            }
            4 -> {
                val holder: ItemViewHolder = target as NewTagsSuggestionViewHolder
                // A holder not yet bound to an item ignores the click. A bound item is expected to
                // be NewsItem5; any other class throws here.
                if (holder.item != null) {
                    val item = holder.item as NewsItem5
                    item.clicked = true
                }
            }
            5 -> {
                val itemView = target as FeedItemView
                if (itemView.presenter != null) {
                    val callbacks = itemView.callbacks
                    // The item click reaches the callbacks only when all three are set, but the
                    // presenter refresh below runs whenever a presenter exists.
                    if (callbacks != null && itemView.recyclerView != null && itemView.item != null) {
                        callbacks.onItemClick(itemView.recyclerView, itemView.item)
                    }
                    itemView.presenter.refresh()
                }
            }
            6 -> {
                val holder = target as PublisherViewHolder2
                val publisher: PublisherInfo? = holder.publisher
                // With no publisher bound, the click does nothing: no visit time is stored,
                // nothing is tracked, and refreshPending keeps its value.
                if (publisher != null) {
                    // Records the visit as PublisherClickListener does (the bar's badge reads it).
                    PublisherActions.prefs.edit().putLong("visit_" + publisher.id, System.currentTimeMillis()).apply()
                    val visitedPublisher = holder.publisher
                    val feedAdapter = holder.card
                    // The visit event is posted only when both card and recycler view are
                    // present; tracking and clearing refreshPending still happen without them.
                    if (feedAdapter != null) {
                        val recyclerView: RecyclerView? = holder.parentRecyclerView
                        if (recyclerView != null) {
                            EventDispatcher2.post(
                                PublisherBarEvent(
                                    PublisherEvent.Kind.FOR_YOU_PUBLISHERS_BAR,
                                    recyclerView,
                                    feedAdapter,
                                    Collections.singleton(publisher),
                                    null
                                )
                            )
                        }
                    }
                    // The publisher id doubles as the event name for the content-refresh report.
                    holder.newsFeed.feedTracker.sendDownloadResult(
                        NewsUiElement.PUBLISHER_CONTENT_REFRESH,
                        publisher.id,
                        false
                    )
                    holder.refreshPending = false
                }
            }
            7 -> {
                val item = (target as ItemViewHolder).item
                // A null item, or any item that is not an AudioCarouselItem, makes the click a
                // no-op.
                val audioItem = item as? AudioCarouselItem
                if (audioItem != null) {
                    audioItem.onClicked()
                }
            }
            8 -> {
                // The stored action is treated as a no-argument function, and its return value is
                // dropped.
                val model = target as ModelHolder
                (model.action as Function0<*>).invoke()
            }
            9 -> (target as UploadGalleryFragment).close()
            else -> {
                val webHolder = target as WebHolder
                val webView: WebView? = webHolder.webView
                // Forward navigation runs only when the history allows it; a holder without a
                // WebView ignores the click.
                if (webView != null && webView.canGoForward()) {
                    webHolder.webView!!.goForward()
                }
            }
        }
    }
}
